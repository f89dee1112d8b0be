package net.fenvaro.android.xmlparser.feedback;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.core.util.Pair;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.fenvaro.weather.R;

import app.task.ObserverDispatcher;
import app.task.SearchTextWatcher;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

/**
 * The feedback screen: the user writes a message and sends it by mail to the address the
 * application names (AbstractApplication.getFeedbackInfo). The send result (0 sent, -1 failed) is
 * posted to {@link #result}, which closes the screen on success.
 */
public class FeedbackActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public final MutableLiveData<Integer> result = new MutableLiveData<>();
    public ProgressDialog loadingDialog;
    public EditText inputText;
    public Button sendButton;

    /**
     * The send button is enabled only while the message holds text.
     */
    public static void onInputChanged(FeedbackActivity activity) {
        activity.sendButton.setEnabled(!TextUtils.isEmpty(activity.inputText.getText().toString().trim()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotion_activity_feedback);
        inputText = findViewById(R.id.tv_feedback);
        sendButton = findViewById(R.id.feedback_button);
        inputText.addTextChangedListener(new SearchTextWatcher(this, 1));
        onInputChanged(this);
        sendButton.setOnClickListener(v -> send());
        result.observe(this, new ObserverDispatcher(this, 9));
    }

    public final void send() {
        loadingDialog = ProgressDialog.show(this, null, null, true, false);
        Pair<String, String> info = ((AbstractApplication) getApplication()).getFeedbackInfo();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + info.second));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.fenvaro_feedback_subject) + " (" + info.first + ")");
        intent.putExtra(Intent.EXTRA_TEXT, inputText.getText().toString());
        try {
            startActivity(intent);
            result.setValue(0);
        } catch (ActivityNotFoundException e) {
            result.setValue(-1);
        }
    }
}
