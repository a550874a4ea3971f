/*
 * Holds one FrameLayout, shared by every subclass instance, that fills the activity and is added
 * over its content when the first subclass is constructed. Subclasses put their views into it
 * through AddView.
 */
package com.prinera.yovoplugin.yovoImplementations.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prinera.yovoplugin.PrineRa;

public class YFrameMain {

    /************************************************************************/
    /* 		Statics	variables							           			*/
    /************************************************************************/

    //Attributs variables
    private static FrameLayout m_frameParent		= null;

    /************************************************************************/
    /* 		Constructeur								           		   			*/
    /************************************************************************/


    protected YFrameMain(){
        // Only the first construction creates and attaches the frame; later instances reuse it.
        if(m_frameParent == null) {
            m_frameParent = new FrameLayout(PrineRa.GetA());
            m_frameParent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // addContentView adds the frame next to the existing content rather than replacing it,
            // so it overlays the activity's layout.
            PrineRa.GetA().addContentView(m_frameParent.getRootView(), m_frameParent.getLayoutParams());

            m_frameParent.setId(View.generateViewId());
        }

    }

    protected void AddView(View _view) {
        // Views are appended in call order, so later ones draw above earlier ones.
        m_frameParent.addView(_view);
    }
}
