/*
 * Builds highlighted and shortened text for TextViews from a list of keywords. highLightText marks
 * occurrences of each keyword with colour spans, optionally ignoring case and after narrowing the
 * keyword through ContactManager.matchSubKey. ellipsisText waits for the view's next pre-draw
 * pass, when width and paint are known, and for single-line views rewrites the text so the first
 * keyword occurrence stays visible. highLightAndEllipsisText chains the two: it shortens first
 * and, from the listener, highlights whatever text the view then shows, so span offsets match the
 * displayed string.
 */
package com.lanvilio.module.common.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.lanvilio.ylservice.manager.ContactManager;

import java.util.List;

import org.lanvilio.webrtc.Logging;

public class StringHighLightUtil {

    private static final String TAG = "StringHighLightUtil";

    /**
     * Values for highlightType: FIRST marks the earliest match at or after startIndex, LAST the
     * latest match if it is not before startIndex, ALL every non-overlapping match from startIndex
     * on.
     */
    public static final int HIGHLIGHT_TYPE_FIRST = 0;
    public static final int HIGHLIGHT_TYPE_LAST = 1;
    public static final int HIGHLIGHT_TYPE_ALL = 2;
    /**
     * Single-character horizontal ellipsis (U+2026) put in front of text that is cut at its start.
     */
    private static final String ELLIPSIS_NORMAL = "\u2026";


    /**
     * highLightText
     *
     * @param str             original str
     * @param highlightWords  highlightWords
     * @param color           highlight text color
     * @param highlightType   highlight choose first or last or all
     * @param backGroundColor backGroundColor highlight or text highlight
     * @return SpannableString
     */
    public static SpannableString highLightText(String str, List<String> highlightWords, int color, int startIndex, int highlightType
            , boolean backGroundColor, boolean matchSubKey, boolean ignoreCase) {

        // A startIndex at or past the end leaves nothing to search, so null is returned, just as
        // for empty text or an empty word list; callers must handle a null result.
        if (startIndex >= str.length()) {
            return null;
        }
        if (TextUtils.isEmpty(str) || highlightWords == null || highlightWords.isEmpty()) {
            return null;
        }

        SpannableString spannableString = new SpannableString(str);
        String preHandleStr;
        // With ignoreCase both the text and each word are lower-cased for searching, but spans are
        // applied to the original text and sized by the original word's length.
        if (ignoreCase) {
            preHandleStr = str.toLowerCase();
        } else {
            preHandleStr = str;
        }
        try {
            for (String highlightWord : highlightWords) {
                if (TextUtils.isEmpty(highlightWord)) {
                    continue;
                }
                if (matchSubKey) {
                    // The word is replaced by what matchSubKey returns for this text and skipped
                    // when that result is empty.
                    highlightWord = ContactManager.matchSubKey(str, highlightWord, false);
                }
                if (TextUtils.isEmpty(highlightWord)) {
                    continue;
                }
                // Negative start indices are clamped to 0. Example with "abcabc", word "bc",
                // startIndex 2: FIRST finds 4, LAST finds 4 (lastIndexOf gives 4, not below 2),
                // ALL marks only 4; with startIndex 0, ALL marks 1 and 4.
                int startPosition = Math.max(0, startIndex);
                String highlightWordPre;
                if (ignoreCase) {
                    highlightWordPre = highlightWord.toLowerCase();
                } else {
                    highlightWordPre = highlightWord;
                }
                if (highlightType == HIGHLIGHT_TYPE_FIRST || highlightType == HIGHLIGHT_TYPE_LAST) {
                    int position;
                    if (highlightType == HIGHLIGHT_TYPE_LAST) {
                        // lastIndexOf searches the whole string, so a result before startPosition
                        // is rejected outright; any earlier match would lie before it as well.
                        position = preHandleStr.lastIndexOf(highlightWordPre);
                        if (position < startPosition) {
                            position = -1;
                        }
                    } else {
                        position = preHandleStr.indexOf(highlightWordPre, startPosition);
                    }

                    if (position > -1) {
                        // Each word adds its own span, so different words may mark overlapping
                        // ranges of the same text.
                        spannableString.setSpan(backGroundColor ? new BackgroundColorSpan(color) : new ForegroundColorSpan(color)
                                , position, position + highlightWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    // The search resumes after the whole match, so matches never overlap: "aaaa"
                    // with "aa" marks 0-2 and 2-4, never 1-3.
                    int index = preHandleStr.indexOf(highlightWordPre, startPosition);
                    while (index >= 0) {
                        spannableString.setSpan(backGroundColor ? new BackgroundColorSpan(color) : new ForegroundColorSpan(color), index, index + highlightWord.length()
                                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //当前位置 + findStr的长度 = 下次查询开始的位置
                        index = preHandleStr.indexOf(highlightWordPre, index + highlightWord.length());
                    }
                }

            }
        } catch (Exception e) {
            // A failure is only logged; the returned string keeps the spans set before it.
            Logging.e(TAG, "highLightText get fail", e);
        }

        return spannableString;
    }

    /**
     * Called when ellipsisText has finished; with an empty keyword or match, or U+FFFC in the
     * layout, it runs without new text having been set.
     */
    public interface EllipseListener {
        void onDrawFinish();
    }

    /**
     * ellipsis Text by matched keyword
     *
     * @param textView  view
     * @param text      str
     * @param keyword   keyword
     * @param listener  EllipseListener
     * @param matchTrim match the keyword as a sub key of the text
     * @param ignoreCase is ignoreCase
     */
    public static void ellipsisText(final TextView textView, final String text, final String keyword,
                                    final boolean matchTrim, final boolean ignoreCase, final EllipseListener listener) {
        // The work waits for the pre-draw pass because measuring how much text fits needs the
        // view's laid-out width and its paint.
        ViewTreeObserver observer = textView.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so its body runs for this one pre-draw pass
                // only; returning true lets the draw go ahead.
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                TextPaint paint = textView.getPaint();
                // These early exits skip the listener, so no highlighting follows them.
                if (paint == null) {
                    return true;
                }
                if (TextUtils.isEmpty(text)) {
                    return true;
                }
                // With no keyword, or nothing left after matchSubKey below, the view's current
                // text is kept and only the listener runs.
                if (TextUtils.isEmpty(keyword)) {
                    if (listener != null) {
                        listener.onDrawFinish();
                    }
                    return true;
                }

                String keywordMatched = keyword;
                if (matchTrim) {
                    keywordMatched = ContactManager.matchSubKey(text, keyword, false);
                }

                if (TextUtils.isEmpty(keywordMatched)) {
                    if (listener != null) {
                        listener.onDrawFinish();
                    }
                    return true;
                }

                String preStr;
                if (ignoreCase) {
                    preStr = text.toLowerCase();
                } else {
                    preStr = text;
                }

                if (ignoreCase) {
                    keywordMatched = keywordMatched.toLowerCase();
                }

                // Index of the first match in the possibly lower-cased text; the same index is
                // later used on the original text.
                int indexOfKeyword = preStr.indexOf(keywordMatched);
                if (indexOfKeyword < 0) {
                    textView.setText(text);
                    if (listener != null) {
                        listener.onDrawFinish();
                    }
                    return true;
                }

                // A non-positive max-lines value gives no line limit to fit into, so the full text
                // is shown.
                int maxLines = TextViewCompat.getMaxLines(textView);
                if (maxLines <= 0) {
                    textView.setText(text);
                    if (listener != null) {
                        listener.onDrawFinish();
                    }
                    return true;
                }

                // If the laid-out text holds U+FFFC, the object replacement character, the text is
                // left as it is and only the listener runs.
                if (textView.getLayout() != null) {
                    String storedText = textView.getLayout().getText().toString();
                    if (storedText.indexOf('\uFFFC') != -1) {
                        if (listener != null) {
                            listener.onDrawFinish();
                        }
                        return true;
                    }
                }

                // Content width without horizontal padding, used for every ellipsize measurement
                // below.
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

                // Only a single-line view is rewritten. With two or more lines the full text is set
                // as it is, and the listener still runs.
                if (maxLines < 2) {

                    // First attempt: cut at the end. If the keyword survives that cut, the full
                    // text is set with END ellipsizing.
                    CharSequence endStr = TextUtils.ellipsize(preStr, paint, width, TextUtils.TruncateAt.END);
                    int endOfStrLength = endStr.length();
                    if (endStr.toString().contains(keywordMatched)) {
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setText(text);
                        if (listener != null) {
                            listener.onDrawFinish();
                        }
                        return true;
                    }

                    // Second attempt: cut at the start, accepted only when the keyword occurs
                    // exactly once, so the visible match is the one at indexOfKeyword.
                    CharSequence startStr = TextUtils.ellipsize(preStr, paint, width, TextUtils.TruncateAt.START);
                    int startOfStrLength = startStr.length();
                    // The longer of the two shortened lengths approximates how many characters,
                    // ellipsis included, fit on one line.
                    int max = Math.max(startOfStrLength, endOfStrLength);
                    if (startStr.toString().contains(keywordMatched)
                            && indexOfKeyword == preStr.lastIndexOf(keywordMatched)) {
                        textView.setEllipsize(TextUtils.TruncateAt.START);
                        textView.setText(text);
                        if (listener != null) {
                            listener.onDrawFinish();
                        }
                        return true;
                    }

                    // When hardly more than the keyword fits, only the keyword is shown, cut from
                    // the original text to keep its case, with a leading ellipsis unless it begins
                    // the text.
                    if (max <= keyword.length()) {
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        String keywordShown = text.substring(indexOfKeyword, indexOfKeyword + keywordMatched.length());
                        textView.setText(keywordShown);
                        if (indexOfKeyword > 0) {
                            textView.setText(ELLIPSIS_NORMAL + keywordShown);
                        }

                        if (listener != null) {
                            listener.onDrawFinish();
                        }
                        return true;
                    }

                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // Centres the keyword by putting half of the remaining room before it.
                    // Example: max 20 and a 4-character keyword give 8, so a keyword at index 30
                    // yields "…" plus the text from index 22; a start below 0 is clamped to 0.
                    int length = (max - keyword.length()) / 2;
                    int startIndex = indexOfKeyword - length;
                    String combineStr = ELLIPSIS_NORMAL + text.substring(startIndex < 0 ? 0 : startIndex);

                    // The centred string is measured the same way; if the keyword is still visible
                    // it is used, otherwise the text restarts at the keyword itself.
                    CharSequence lastCombineStr = TextUtils.ellipsize(ignoreCase ? combineStr.toLowerCase() : combineStr,
                            paint, width, TextUtils.TruncateAt.END);
                    if (lastCombineStr.toString().contains(keywordMatched)) {
                        textView.setText(combineStr);
                    } else {
                        String lastStr = ELLIPSIS_NORMAL + text.substring(indexOfKeyword);
                        textView.setText(lastStr);
                    }
                } else {
                    textView.setText(text);
                }
                if (listener != null) {
                    listener.onDrawFinish();
                }
                return true;
            }
        });
    }

    /**
     * Empty text or no keywords set the text directly and return; otherwise only the first keyword
     * steers the shortening, while every keyword is highlighted afterwards.
     */
    public static void highLightAndEllipsisText(final TextView textView, final String text, final List<String> keywordList,
                                                final int highlightColor, final boolean backGroundHighlight, final boolean highlightAll
            , final boolean matchSubKey, final boolean ignoreCase) {
        if (TextUtils.isEmpty(text)) {
            textView.setText(text);
            return;
        }
        if (keywordList == null || keywordList.isEmpty()) {
            textView.setText(text);
            return;
        }

        ellipsisText(textView, text, keywordList.get(0), matchSubKey, ignoreCase, new EllipseListener() {
            @Override
            public void onDrawFinish() {
                // Despite its name this holds the highlight type: ALL when highlightAll is set,
                // otherwise FIRST.
                int color = highlightAll ? HIGHLIGHT_TYPE_ALL : HIGHLIGHT_TYPE_FIRST;
                // Highlights the text the view shows after ellipsisText, from offset 0, so spans
                // line up with the shortened string; a null result from highLightText is passed
                // straight to setText.
                SpannableString highLightText = highLightText(textView.getText().toString(), keywordList, highlightColor, 0, color,
                        backGroundHighlight, matchSubKey, ignoreCase);
                textView.setText(highLightText);
            }
        });
    }

}
