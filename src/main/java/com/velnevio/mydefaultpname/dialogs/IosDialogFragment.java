package com.velnevio.mydefaultpname.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnevio.primraer2016.R;

public class IosDialogFragment extends DialogFragment {

    /**
     * The message goes in the arguments bundle so it survives fragment re-creation.
     */
    public static IosDialogFragment newInstance(String message) {
        IosDialogFragment frag = new IosDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style must be set in onCreate, before the dialog is built. This hides the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.IosDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ios_dialog, container, false);
        TextView message = (TextView) v.findViewById(R.id.message_tv);
        message.setText(getArguments().getString("message"));

        TextView okBtn = (TextView) v.findViewById(R.id.ok_tv);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A tap outside closes the dialog, just as the OK button does.
        getDialog().setCanceledOnTouchOutside(true);
        return v;
    }

    @Override
    public void onResume() {
        // Sized on every resume, once the dialog window exists. Width comes from a dimension
        // resource and height wraps the content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) getContext().getResources().getDimension(R.dimen.ios_dialog_width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }
}
