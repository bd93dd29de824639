/*
 * Custom view for the license dialog, inflated from a layout looked up by name through
 * ResourceIds. setState switches among three panels (channel choice, install or open prompt, and
 * loading) and attaches click handling to the buttons each panel shows. setOptions fills the
 * channel choice with icons and labels. onClick maps each button to one LicenseDialogListener
 * callback, using the stored state to tell apart the install button's two meanings.
 */
package com.taptap.pay.sdk.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LicenseDialog extends FrameLayout implements View.OnClickListener {

    private FrameLayout dialogRoot;

    private ImageView closeButton;

    private LinearLayout cnChooseContainer;
    private LinearLayout openCnButton;
    private LinearLayout openGlobalButton;
    private ImageView cnIcon;
    private TextView cnText;
    private ImageView globalIcon;
    private TextView globalText;

    private LinearLayout installContainer;
    private TextView installMessage;
    private TextView installButton;

    private LinearLayout loadingContainer;
    /**
     * Stays -1 until setState is called, and only values 0 to 3 change the panels. The install
     * button reads it at click time, so it must be set before the user can tap.
     */
    private int state = -1;

    private LicenseDialogListener listener;

    public LicenseDialog(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        int layoutId = ResourceIds.getLayoutId(context, "layout_dialog");
        // Inflated with attachToRoot false and then added explicitly at the end of initViews, so
        // the lookups run against the detached view first.
        View view = LayoutInflater.from(context).inflate(layoutId, this, false);

        dialogRoot = view.findViewById(ResourceIds.getViewId(context, "dialog_root"));
        closeButton = view.findViewById(ResourceIds.getViewId(context, "dialog_close_button"));

        cnChooseContainer = view.findViewById(ResourceIds.getViewId(context, "dialog_choose_container"));
        openCnButton = view.findViewById(ResourceIds.getViewId(context, "dialog_open_cn_button"));
        openGlobalButton = view.findViewById(ResourceIds.getViewId(context, "dialog_open_global_button"));
        cnIcon = view.findViewById(ResourceIds.getViewId(context, "dialog_choose_cn_iv"));
        cnText = view.findViewById(ResourceIds.getViewId(context, "dialog_choose_cn_tv"));
        globalIcon = view.findViewById(ResourceIds.getViewId(context, "dialog_choose_global_iv"));
        globalText = view.findViewById(ResourceIds.getViewId(context, "dialog_choose_global_tv"));

        installContainer = view.findViewById(ResourceIds.getViewId(context, "dialog_install_container"));
        installMessage = view.findViewById(ResourceIds.getViewId(context, "dialog_install_message"));
        installButton = view.findViewById(ResourceIds.getViewId(context, "dialog_install_button"));

        loadingContainer = view.findViewById(ResourceIds.getViewId(context, "dialog_loading_container"));

        addView(view);
    }

    /**
     * Panels are only shown or hidden, so calling again switches cleanly between them. Listeners
     * attached by an earlier state stay attached. A value outside 0 to 3 changes no panel but
     * still hides the close button.
     */
    public void setState(int state) {
        this.state = state;
        if (this.state == 0) {
            // Only state 0 sets a background; other states keep whatever background was last
            // applied.
            dialogRoot.setBackgroundResource(ResourceIds.getDrawableId(getContext(), "bg_dialog_open"));
            cnChooseContainer.setVisibility(View.VISIBLE);
            installContainer.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.GONE);

            openCnButton.setOnClickListener(this);
            openGlobalButton.setOnClickListener(this);
        }
        // States 1 and 2 share the install panel and button. They differ only in message, button
        // text and, through state, which callback a click fires.
        if (this.state == 1) {
            cnChooseContainer.setVisibility(View.GONE);
            installContainer.setVisibility(View.VISIBLE);
            loadingContainer.setVisibility(View.GONE);

            installMessage.setText(ResourceIds.getStringId(getContext(), "taptap_alert_download_taptap"));
            installButton.setText(ResourceIds.getStringId(getContext(), "taptap_string_download_taptap"));
            installButton.setOnClickListener(this);
        }
        if (this.state == 2) {
            cnChooseContainer.setVisibility(View.GONE);
            installContainer.setVisibility(View.VISIBLE);
            loadingContainer.setVisibility(View.GONE);

            installMessage.setText(ResourceIds.getStringId(getContext(), "taptap_alert_license_no"));
            installButton.setText(ResourceIds.getStringId(getContext(), "taptap_string_open_taptap"));
            installButton.setOnClickListener(this);
        }

        if (this.state == 3) {
            cnChooseContainer.setVisibility(View.GONE);
            installContainer.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.VISIBLE);
        }

        closeButton.setVisibility(View.GONE);
    }

    public void setListener(LicenseDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Either option may be null, and a null icon or empty text leaves the layout default in place.
     * It touches different views than setState, so the two can be called in either order.
     */
    public void setOptions(DialogOption cn, DialogOption io) {
        if (cn != null) {
            if (cn.getIcon() != null) {
                cnIcon.setImageDrawable(cn.getIcon());
            }
            if (!TextUtils.isEmpty(cn.getText())) {
                cnText.setText(cn.getText());
            }
        }

        if (io != null) {
            if (io.getIcon() != null) {
                globalIcon.setImageDrawable(io.getIcon());
            }
            if (!TextUtils.isEmpty(io.getText())) {
                globalText.setText(io.getText());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the stored views. With no listener set, every
        // click is ignored.
        if (v == closeButton) {
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }

        if (v == openCnButton) {
            if (listener != null) {
                listener.onCnSelected();
            }
            return;
        }

        if (v == openGlobalButton) {
            if (listener != null) {
                listener.onGlobalSelected();
            }
            return;
        }

        // In state 1 this fires onDownloadTapTap and in state 2 onOpenTapTap. In any other state
        // the click does nothing.
        if (v == installButton) {
            if (listener != null) {
                if (state == 1) {
                    listener.onDownloadTapTap();
                } else if (state == 2) {
                    listener.onOpenTapTap();
                }
            }
        }
    }

    /**
     * Button callbacks, each invoked from onClick and so on the UI thread.
     */
    public interface LicenseDialogListener {
        void onCnSelected();

        void onGlobalSelected();

        void onOpenTapTap();

        void onDownloadTapTap();

        void onCancel();
    }
}
