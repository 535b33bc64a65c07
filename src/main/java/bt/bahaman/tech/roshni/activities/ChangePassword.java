package bt.bahaman.tech.roshni.activities;

/** The change-password page: the extras "url" and "title", shown as WebViewActivity shows them. */
public class ChangePassword extends WebViewActivity {
}
