/*
 * onCreate sets the layout, binds the views, then calls initViews before initView, so either hook
 * may use bound views. onResume forwards to onPageResume. registerForActivityResult stores one
 * handler per call, using the handler's index as the request code, and onActivityResult dispatches
 * back by that index. The one loading-dialog field is touched only inside runOnUiThread.
 */
package wifi.ceshu.qljc.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Sets the layout, binds the views and runs the init hook. The loading and tip methods may be
 * called from any thread.
 */
public abstract class BaseActivity extends Activity {
    protected Activity activity;
    protected Context context;
    private ProgressDialog loading;
    /**
     * Index i holds the handler for request code i, and entries are never removed, so each
     * registration gets a new code.
     */
    private final List<BiConsumer<Integer, Intent>> resultHandlers = new ArrayList<>();

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void onPageResume() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageResume();
    }

    public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // Taking the size before the add makes the first registration code 0, the second code 1,
        // and so on.
        int requestCode = resultHandlers.size();
        resultHandlers.add((resultCode, data) -> callback.onActivityResult(contract.parseResult(resultCode, data)));
        return input -> startActivityForResult(contract.createIntent(this, input), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes at or past the list size, such as those from plain startActivityForResult calls,
        // reach only super.
        if (requestCode < resultHandlers.size()) {
            resultHandlers.get(requestCode).accept(resultCode, data);
        }
    }

    public void showLoading(String message) {
        runOnUiThread(() -> {
            // On the UI thread runOnUiThread runs hideLoading's body at once, so the earlier
            // dialog is gone before the new one is made and only one stays open.
            hideLoading();
            // Indeterminate and not cancelable, so only hideLoading or dismissLoading closes it.
            loading = ProgressDialog.show(this, null, message, true, false);
        });
    }

    public void hideLoading() {
        runOnUiThread(() -> {
            if (loading != null) {
                loading.dismiss();
                loading = null;
            }
        });
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void showErrorTip(View view, String message) {
        showTip(view, message);
    }

    public void showPromptTip(View view, String message) {
        showTip(view, message);
    }

    public void showSuccess(View view, String message) {
        showTip(view, message);
    }

    public void showTip(View view, String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }
}
