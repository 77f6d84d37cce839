package app.ads.internal;

import android.text.InputFilter;
import android.util.Log;
import android.widget.EditText;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

/**
 * The app's debug log ({@link #log}) and, as an instance, the summary provider of an
 * EditTextPreference (kind 8: the summary is the entered text). Kind 11 is only a non-null base
 * for QuadInOutInterpolator.
 */
public final class SummaryProvider implements Preference.SummaryProvider<EditTextPreference>, EditTextPreference.OnBindEditTextListener {
  public final int kind;

  public SummaryProvider(int kind, int unused) {
    this.kind = kind;
  }

  public static void log(String tag, String message) {
    Log.d(tag, message);
  }

  /**
   * Kind 8 as the EditTextPreference's bind listener (the settings screen): a single line of at
   * most 20 characters, as the nickname asked for by the rooms screen.
   */
  @Override
  public final void onBindEditText(EditText editText) {
    editText.setSingleLine(true);
    editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});
  }

  @Override
  public final CharSequence provideSummary(EditTextPreference preference) {
    return preference.getText();
  }
}
