/*
 * Turns a story-donation API reply into the payment UI. It hops to the UI thread of the Activity
 * hosting the given PostActionsView, reads the layout id and invoice id from the result, and opens
 * a payment sheet for that view's post inside the supplied parent. Failures are ignored.
 */
package ru.brilaro.android.controls;

import jsonrpc.ApiResponse;
import jsonrpc.ApiResponseCallback;

import android.app.Activity;
import android.view.ViewGroup;

import java.io.IOException;

import ru.brilaro.android.data.donates.RawDonateStoryRequestJsonResponse;
import ru.brilaro.android.dialogs.PaymentSheetDialog;

class DonateCallback implements ApiResponseCallback {
    private final ViewGroup parent;
    private final PostActionsView postActionsView;

    DonateCallback(PostActionsView postActionsView, ViewGroup viewGroup) {
        this.postActionsView = postActionsView;
        parent = viewGroup;
    }

    @Override
    public void onResponse(final ApiResponse response) {
        ((Activity) postActionsView.getContext()).runOnUiThread(() -> showDonateDialog(response, parent));
    }

    @Override
    public void onFailure(IOException e) {
    }

    private void showDonateDialog(ApiResponse response, ViewGroup parent) {
        if (response == null || response.getData() == null) {
            return;
        }

        final String payHash = ((RawDonateStoryRequestJsonResponse) response.getData()).getResult()
                .getLayoutId();

        final String paymentId = ((RawDonateStoryRequestJsonResponse) response.getData()).getResult().getInvoiceId();
        PaymentSheetDialog.INSTANCE.createPaymentSheet(parent, postActionsView.getPost(), payHash, paymentId);
    }
}
