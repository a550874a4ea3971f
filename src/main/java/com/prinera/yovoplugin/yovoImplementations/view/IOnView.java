package com.prinera.yovoplugin.yovoImplementations.view;

/**
 * The ad unit behind a full-screen view; YActivity.Quit calls Closed once the view is finished.
 */
public interface IOnView
{
    void Closed();
}
