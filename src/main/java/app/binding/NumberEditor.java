/*
 * Text-field number editor built by two factories, one for decimals and one for integers. Each
 * factory reads bounds and grouping from the context and falls back to the range class defaults.
 * It puts a range into the options map only while the editor is constructed, then restores the
 * caller's map and installs a matching formatter. setTextValue normalizes typed text by parsing
 * and reformatting it, and reverts the field on any failure.
 */
package app.binding;

import app.table.KeyedTable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class NumberEditor extends BaseFormatEditor {
	private static final long key = KeyedTable.create(-1528416646909794161L,
			5975880417305710726L, null).update(96785386362572L);

	private NumberEditor(Context context, Map options) {
		super(context, options);
	}

	void setTextValue(String textValue, boolean notify) {
		final long k = key ^ 0x5eb5ee121957L;
		// defaultText is captured first so that a failed parse can put the previous text back.
		String oldValue = defaultText;
		try {
			Object val = converter.parse(textValue, CheckBoxListener.textType());
			// Parsing and then formatting makes equivalent entries display in one form; the field
			// is rewritten only when it differs from that form.
			String str = converter.format(val,
					val != null ? val.getClass() : Object.class);
			super.setTextValue(str, notify);
			if (!super.textField.getText().equals(str))
				super.textField.setText(str);
		} catch (Exception ex) {
			super.textField.setText(oldValue);
		}
	}

	public static NumberEditor createDecimalEditor(Context context, Map options) {
		Locale locale = (Locale) context.get(DecimalOptions.LOCALE);
		Object minValue = context.get(DecimalOptions.MINIMUM);
		Object maxValue = context.get(DecimalOptions.MAXIMUM);
		// Bounds go through Double.toString, so 0.1 becomes BigDecimal 0.1 rather than its binary
		// expansion; non-Double values use the defaults.
		BigDecimal minimum = (minValue instanceof Double) ? new BigDecimal(
				((Double) minValue).toString()) : DecimalRange.DEFAULT_MIN;
		BigDecimal maximum = (maxValue instanceof Double) ? new BigDecimal(
				((Double) maxValue).toString()) : DecimalRange.DEFAULT_MAX;

		Map opt = options;
		// A null options map is replaced by a fresh one, so the put and restore below need no null
		// checks.
		if (opt == null)
			opt = new HashMap();

		DecimalRange range = new DecimalRange(locale, minimum, maximum);
		boolean hasRange = opt.containsKey(FormatKeys.RANGE);
		Object saveRange = opt.get(FormatKeys.RANGE);
		opt.put(FormatKeys.RANGE, range);

		NumberEditor editor = new NumberEditor(context, opt);

		DecimalFormatter formatter = new DecimalFormatter(locale);
		Object groupingUsed = context
				.get(DecimalOptions.GROUPING_USED);
		if (Boolean.TRUE.equals(groupingUsed))
			formatter.setGroupingUsed(true);
		editor.setFormatter(formatter);

		// The caller's original range entry, or its absence, is restored, so the map passed in
		// ends with the same range entry it started with.
		if (hasRange)
			opt.put(FormatKeys.RANGE, saveRange);
		else
			opt.remove(FormatKeys.RANGE);
		return editor;
	}

	public static NumberEditor createIntegerEditor(Context context,
			Map options) {
		Object minValue = context.get(IntegerOptions.MINIMUM);
		Object maxValue = context.get(IntegerOptions.MAXIMUM);
		// Only Integer bounds are used; a Long or any other type falls back to the defaults.
		BigInteger minimum = (minValue instanceof Integer) ? new BigInteger(
				((Integer) minValue).toString()) : IntegerRange.DEFAULT_MIN;
		BigInteger maximum = (maxValue instanceof Integer) ? new BigInteger(
				((Integer) maxValue).toString()) : IntegerRange.DEFAULT_MAX;

		Map opt = options;
		if (opt == null)
			opt = new HashMap();

		IntegerRange range = new IntegerRange(minimum, maximum);
		boolean hasRange = opt.containsKey(IntegerFormatKeys.RANGE);
		Object saveRange = opt.get(IntegerFormatKeys.RANGE);
		opt.put(IntegerFormatKeys.RANGE, range);

		NumberEditor editor = new NumberEditor(context, opt);

		IntegerFormatter formatter = new IntegerFormatter();
		Object groupingUsed = context
				.get(IntegerOptions.GROUPING_USED);
		if (Boolean.TRUE.equals(groupingUsed))
			formatter.setGroupingUsed(true);
		editor.setFormatter(formatter);

		if (hasRange)
			opt.put(IntegerFormatKeys.RANGE, saveRange);
		else
			opt.remove(IntegerFormatKeys.RANGE);
		return editor;
	}
}
