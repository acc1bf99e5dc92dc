/*
 * Looks up the WebView with id wv_licence under source and stores it in wvLicence, failing with
 * that field name when the view is missing. Unbinding does nothing.
 */
package com.torvania.app.fragments.bottompopup;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class ThirdPartyLicenceDetailBottomSheetFragment_ViewBinding
    implements Unbinder
{
    public ThirdPartyLicenceDetailBottomSheetFragment_ViewBinding(
        ThirdPartyLicenceDetailBottomSheetFragment target, View source)
    {
        target.wvLicence = Utils.findRequiredViewAsType(source, R.id.wv_licence, "field 'wvLicence'", WebView.class);
    }

    @Override
    public void unbind() {}
}
