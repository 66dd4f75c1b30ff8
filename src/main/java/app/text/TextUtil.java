/*
 * Small string helpers. newBuilder seeds a StringBuilder, the append helpers add to a caller's
 * builder and return its whole contents, and the concat helpers join values through their toString
 * forms.
 */
package app.text;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class TextUtil {

	public static StringBuilder newBuilder(String base) {
		return new StringBuilder().append(base);
	}

	/**
	 * The builder is changed in place, so calling this twice with the same builder repeats the
	 * earlier text in the result.
	 */
	public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String str) {
		builder.append(parser.getPositionDescription());
		builder.append(str);
		return builder.toString();
	}

	public static String appendTwo(StringBuilder builder, String str1, String str2) {
		builder.append(str1);
		builder.append(str2);
		return builder.toString();
	}

	public static String concat(String s1, String s2) {
		return s1 + s2;
	}

	public static String concatWithFragment(String s1, Fragment fragment, String s2) {
		return s1 + fragment + s2;
	}

	/**
	 * Appends the RecyclerView with its adapter, layout manager and context; any of these that is
	 * null appears as "null".
	 */
	public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder){
		builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:"
				+ recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
		return builder.toString();
	}

	public static String concat3(String s1, String s2, String s3){
		return s1 + s2 + s3;
	}
}
