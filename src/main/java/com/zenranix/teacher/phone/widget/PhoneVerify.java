package com.zenranix.teacher.phone.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zenranix.teacher.phone.R;
import com.wellero.base.api.Api;
import com.wellero.base.impl.ApiCallback;

public class PhoneVerify {

    /**
     * Resolves the title resource to a string and delegates to the CharSequence overload.
     */
    public static void show(Context context, @StringRes int titleRes, final String phone) {
        show(context, context.getString(titleRes), phone);
    }

    /**
     * Builds and shows a dialog for checking a phone number. It inflates a layout with number and
     * code fields and a send button, then prefills the number field with the phone argument.
     * Tapping send asks the API to send an SMS to whatever number the field holds at that moment.
     * The server's message is shown as a short toast on both success and error. The dialog is
     * given only a title and this custom view, with no dialog buttons.
     */
    public static void show(final Context context, CharSequence title, final String phone) {

        final View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_phone_verify, null);
        final AppCompatEditText phoneEt = dialogLayout.findViewById(R.id.phone_verify_number);
        final AppCompatEditText codeEt = dialogLayout.findViewById(R.id.phone_code);
        final AppCompatButton sendButton = dialogLayout.findViewById(R.id.phone_send);

        phoneEt.setText(phone);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read at click time, so a number the user has edited is used
                // instead of the original phone argument.
                Api.getService().sendSms(phoneEt.getText().toString())
                        .enqueue(new ApiCallback<Object>() {
                            @Override
                            public void onResult(@NonNull Object result, String message) {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(int code, @NonNull String message) {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(dialogLayout)
                .show();

    }

}
