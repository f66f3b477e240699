/*
 * Modal dialog for entering an SMS verification code: its send, confirm and cancel controls
 * forward to a VerifyCodeListener, and onCodeSent turns the send control into a 60-second
 * countdown. setListener must be called before any control is tapped, because each click handler
 * calls the listener directly. The countdown timer is the only state kept between calls, and
 * dismiss cancels it before closing.
 */
package app.accountlist.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvanex.isee.R;

/**
 * 切换账号前的短信验证码窗口：获取验证码、输入验证码后确定或取消，由 VerifyCodeListener 处理
 */
public class VerifyCodeDialog extends Dialog {

    public interface VerifyCodeListener {
        void onConfirm(String verifyCode);

        void onCancel();

        void onSendCode(View view);
    }

    private VerifyCodeListener listener;
    private final EditText etCode;
    private final TextView tvSendCode;
    private CountDownTimer timer;

    public VerifyCodeDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_verify_code);
        // Taps outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);
        etCode = findViewById(R.id.et_verify_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendCode(v);
            }
        });
        findViewById(R.id.btn_verify_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before it is handed on, so surrounding spaces are dropped
                // and an empty field arrives as an empty string.
                listener.onConfirm(etCode.getText().toString().trim());
            }
        });
        findViewById(R.id.btn_verify_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
    }

    public void setListener(VerifyCodeListener listener) {
        this.listener = listener;
    }

    /**
     * 验证码已发送：60 秒后才能重新获取
     */
    public void onCodeSent() {
        tvSendCode.setEnabled(false);
        // The countdown ticks once a second for 60 seconds and uses integer division, so 59,400 ms
        // left is shown as "59s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setText("重新获取");
            }
        }.start();
    }

    @Override
    public void dismiss() {
        // The timer is null until the first onCodeSent, hence the check; cancelling stops later
        // ticks and onFinish from changing the text after the dialog closes.
        if (timer != null) {
            timer.cancel();
        }
        super.dismiss();
    }
}
