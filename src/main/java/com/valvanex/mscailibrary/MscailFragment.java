package com.valvanex.mscailibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

/**
 * Voice / text input dialog. The microphone is a device this build does not drive, so the typed
 * text stands in for the recognised speech: "发送" hands it, with the input type given to
 * getInstance, to the InterfaceVoice callback.
 */
public class MscailFragment extends DialogFragment {
    public int inputType;
    public String content;
    public EditText editText;
    public InterfaceVoice interfaceVoice;

    public static MscailFragment getInstance(int inputType, String content) {
        MscailFragment fragment = new MscailFragment();
        Bundle args = new Bundle();
        args.putInt("inputType", inputType);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    public void setInterfaceVoice(InterfaceVoice interfaceVoice) {
        this.interfaceVoice = interfaceVoice;
    }

    public void setEditText(String text) {
        editText.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputType = getArguments().getInt("inputType");
        content = getArguments().getString("content");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(getContext());
        editText.setText(content);
        layout.addView(editText);
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (interfaceVoice != null) {
                interfaceVoice.voiceCallBack(editText.getText().toString(), inputType);
            }
        });
        layout.addView(send);
        return layout;
    }
}
