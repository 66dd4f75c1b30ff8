/*
 * Drives the settings screen: six views send their clicks to one onClick, which either opens a web
 * page in a dialog or starts an outside intent. Privacy policy and disclaimer load a URL taken
 * from string resources into a WebView shown in an AlertDialog. Rate and more open store pages
 * built from the package name or the developer name. Share sends plain text, and send composes a
 * feedback email from the two input fields. The progressBar field is shared between showPage and
 * PageWebViewClient, which toggles it while a page loads.
 */
package app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.barastudio.bukuyasindantahlil.R;

import app.text.TextUtil;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    public TextView privacyView;
    public TextView disclaimerView;
    public TextView rateView;
    public TextView shareView;
    public TextView moreView;
    public TextView sendView;
    public EditText subjectField;
    public EditText messageField;
    /**
     * Reassigned by each showPage call. The web client reads it when its callbacks run, so it
     * points at the bar of the most recently built dialog.
     */
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting, container, false);

        privacyView = (TextView) v.findViewById(R.id.tvPrivacy);
        disclaimerView = (TextView) v.findViewById(R.id.tvDisclaimer);
        rateView = (TextView) v.findViewById(R.id.tvRate);
        shareView = (TextView) v.findViewById(R.id.tvShare);
        moreView = (TextView) v.findViewById(R.id.tvMore);
        subjectField = (EditText) v.findViewById(R.id.etJudul);
        messageField = (EditText) v.findViewById(R.id.etPesan);
        sendView = (TextView) v.findViewById(R.id.btnKirim);

        privacyView.setOnClickListener(this);
        disclaimerView.setOnClickListener(this);
        rateView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        sendView.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View view) {
        // Cases match the view ids wired in onCreateView. Clicks from any other view fall to the
        // default and do nothing.
        switch (view.getId()) {
            case R.id.tvPrivacy:
                showPage(getString(R.string.privacy_policy));
                break;
            case R.id.tvDisclaimer:
                showPage(getString(R.string.disclaimer));
                break;
            case R.id.tvRate:
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(TextUtil.newBuilder("https://play.google.com/store/apps/details?id=")
                                .append(requireContext().getPackageName()).toString()));
                // Restricting the intent to the store app package means startActivity throws
                // ActivityNotFoundException when that app is not installed, as the platform does
                // for any intent with no handler.
                intent.setPackage("com.android.vending");
                requireContext().startActivity(intent);
                break;
            case R.id.tvShare:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        TextUtil.newBuilder("Hey check out my app at: https://play.google.com/store/apps/details?id=")
                    .append(requireContext().getPackageName()).toString());
                sendIntent.setType("text/plain");
                // No chooser is built, so the platform resolves or asks for a handler of
                // text/plain itself.
                requireContext().startActivity(sendIntent);
                break;
            case R.id.tvMore:
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(TextUtil.newBuilder("https://play.google.com/store/search?q=")
                                .append(getString(R.string.dev_name)).toString()));
                marketIntent.setPackage("com.android.vending");
                requireContext().startActivity(marketIntent);
                break;
            case R.id.btnKirim:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectField.getText().toString());
                // The typed message is followed by three line breaks and a footer naming the app
                // from R.string.app_name.
                emailIntent.putExtra(Intent.EXTRA_TEXT, messageField.getText().toString()+"\n\n\nDikirim dari "+getString(R.string.app_name));
                emailIntent.setType("message/rfc822");
                // The message/rfc822 type targets email clients, and the package pin narrows
                // delivery to that one mail app.
                emailIntent.setPackage("com.google.android.gm");
                startActivity(emailIntent);
                break;
            default: break;
        }
    }

    /**
     * Shows the page at the given URL in a dialog sized to the activity window's visible area,
     * with a WebView, a progress bar and a close button that dismisses it.
     */
    public void showPage(String page) {
        Rect rectangle = new Rect();
        Window window = requireActivity().getWindow();

        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        AlertDialog.Builder alert = new AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog);

        ViewGroup viewGroup = (ViewGroup) requireActivity().findViewById(android.R.id.content);
        // Inflating against the content view with attachToRoot false gives the view layout params
        // from that parent without adding it to the activity.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_privacy, viewGroup, false);

        // A factor of 1.0 keeps the full frame size, so a visible frame of 1080 by 1794 px gives
        // minimums of 1080 and 1794. Changing the factor scales the dialog's minimum size.
        view.setMinimumWidth((int)(rectangle.width()*1.0f));
        view.setMinimumHeight((int)(rectangle.height()*1.0f));
        // the inflated view becomes the dialog content
        alert.setView(view);

        DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        // button text and its listener
        alert.setPositiveButton("CLOSE", closeListener);
        // The dialog is created before the WebView is set up, but nothing appears until
        // dialog.show() at the end.
        Dialog dialog = alert.create();

        // Must be assigned before loadUrl, because the client's onPageStarted reads this field.
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        WebView webView = (WebView) view.findViewById(R.id.wvPrivacy);
        webView.setWebViewClient(new PageWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webView.loadUrl(page);

        dialog.show();
    }

    /**
     * Shows the progress bar when a page starts loading and hides it when loading finishes.
     */
    public class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link is loaded in the same WebView, and returning true tells the platform the
            // navigation is handled here, so links do not leave the dialog.
            view.loadUrl(url);
            return true;
        }
    }
}
