/*
 * Fits the game-offers YGameTop unit into the ExampleBanner interface. The constructor builds the
 * unit and registers the caller's listener on it, so events reach the caller through YGameTop.
 * Create, Destroy, OnAdFailedToLoad and OnAdDestroy do nothing here. Show and Hide are posted to
 * the UI thread, whereas SetGravity and Load run on the caller's thread.
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.yovoImplementations.AdUnits.YGameTop;
import com.prinera.yovoplugin.yovoImplementations.view.YGameTopView;

public class ExampleGameTop_GAME_OFFERS extends ExampleBanner
{
    private YGameTop m_gameTop = null;

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    public ExampleGameTop_GAME_OFFERS(IOnExampleAdUnit _onExampleAdUnit, int _gravity) {
        super(_onExampleAdUnit);
        m_gameTop = new YGameTop(EAdNetworkType._GAME_OFFERS);
        m_gameTop.AddListener(_onExampleAdUnit);
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void Create(int _gravity) {

    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void Destroy() {
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    protected void OnAdFailedToLoad(int _errorCode) {
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void SetGravity(int _gravity) {
        // Goes straight to the shared YGameTopView instance on the caller's thread, with no
        // UI-thread post.
        YGameTopView._get().SetGravity(_gravity);
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void Load(final String _adUnitId, int _position) {
        // Only the position is passed on; the ad unit id does not reach YGameTop.
        m_gameTop.Load(_position);
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void Show(int _position)
    {
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The requested position is replaced by the fixed value 999. If the unit is
                // absent, the null check makes the task do nothing.
                if (m_gameTop != null) { m_gameTop.Show(999); }
            }
        });
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void Hide() {
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_gameTop != null) { m_gameTop.Hide(); }
            }
        });
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void OnAdDestroy() {
    }

}
