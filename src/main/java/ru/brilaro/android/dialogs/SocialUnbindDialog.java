/*
 * Shows a confirmation dialog for unbinding one social network account. The static show method
 * creates the fragment, puts the network type and display name into its arguments bundle, attaches
 * the confirm listener and displays it. onCreateDialog later reads those arguments back to choose
 * the icon and fill in the name. The type and name travel in the arguments bundle, but the
 * listener lives only in an instance field set before display.
 */
package ru.brilaro.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.briletec.social.SocialNetworkType;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;

public class SocialUnbindDialog extends DialogFragment {

    public interface ConfirmListener {
        void onConfirm(SocialNetworkType type);
    }

    private ConfirmListener confirmListener;

    /**
     * The argument keys written here must match the keys read by getName and getType. The fragment
     * tag is the class name.
     */
    public static void show(FragmentActivity activity, SocialNetworkType type, String name, ConfirmListener listener) {
        SocialUnbindDialog dialog = new SocialUnbindDialog();
        Bundle args = new Bundle();
        args.putSerializable("socialType", type);
        args.putString("socialName", name);
        dialog.setArguments(args);
        dialog.setConfirmListener(listener);
        dialog.show(activity.getSupportFragmentManager(), SocialUnbindDialog.class.getName());
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * dismissAllowingStateLoss dismisses without the state-loss check, so a tap that lands after
     * the host has saved its state does not throw.
     */
    private final View.OnClickListener cancelClickListener = v -> dismissAllowingStateLoss();

    private final View.OnClickListener okClickListener = v -> {
        // With no listener set, OK only closes the dialog. The type passed on is the one stored in
        // the arguments, not a copy held in a field.
        if (confirmListener != null) confirmListener.onConfirm(getType());
        dismissAllowingStateLoss();
    };

    private String getName() {
        return getArguments().getString("socialName");
    }

    private SocialNetworkType getType() {
        return (SocialNetworkType) getArguments().getSerializable("socialType");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.attr.ThemeDialog));
        dialog.setContentView(R.layout.dialog_unlink);
        ImageView ivSocial = dialog.findViewById(R.id.iv_social);
        TextView tvName = dialog.findViewById(R.id.tv_name);
        View btnCancel = dialog.findViewById(R.id.btn_cancel);
        View btnOk = dialog.findViewById(R.id.btn_ok);
        // Only the two listed network types set an icon. Any other type falls through and leaves
        // whatever image the layout defines.
        switch (getType()) {
            case VK:
                ivSocial.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_social_vk));
                break;
            case GOOGLE:
                ivSocial.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_social_google));
                break;
        }
        tvName.setText(getName());
        btnCancel.setOnClickListener(cancelClickListener);
        // OK hands the network to the confirm listener, then both buttons dismiss.
        btnOk.setOnClickListener(okClickListener);
        return dialog;
    }

}
