/*
 * Maps each home-screen widget variant to a string key and to what is needed to build it: a label
 * string, a layout, a configuration activity, a service class, and icon and meter style names.
 * Each constant supplies its values by overriding the six abstract getters in its own body. Keys
 * run "1_<family>_<n>", with family 1, 2 or 4. Within a family every constant returns the same
 * configuration activity and service class. getEnum turns a key back into its constant, so the key
 * strings act as the stable identifier rather than the Java constant names.
 */
package jp.co.weltalin.android.fortune.yfortune.enums;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.widget.FortuneWidgetService11;
import jp.co.weltalin.android.fortune.yfortune.widget.FortuneWidgetService12;
import jp.co.weltalin.android.fortune.yfortune.widget.FortuneWidgetService14;
import jp.co.weltalin.android.fortune.yfortune.widget.FortuneWidgetTypeSelect11Activity;
import jp.co.weltalin.android.fortune.yfortune.widget.FortuneWidgetTypeSelect12Activity;
import jp.co.weltalin.android.fortune.yfortune.widget.FortuneWidgetTypeSelect14Activity;

/**
 * The set of constants is fixed at compile time, and values() returns them in declaration order.
 * That order decides which constant getEnum finds first if two keys were ever equal.
 */
public enum WidgetType {

	/**
	 * The nine family-1 constants (keys 1_1_1 to 1_1_9) all use FortuneWidgetTypeSelect11Activity
	 * and FortuneWidgetService11 and return an empty meter name. They differ only in label, layout
	 * and icon name.
	 */
	WIDGET11_TYPE1("1_1_1") {
		@Override
		public int getLabelResId() {
			return R.string.widget11_type1_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget11_type1;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect11Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService11.class;
		}

		@Override
		public String getIconTypeName() {
			return "black";
		}

		@Override
		public String getMeterTypeName() {
			return "";
		}
	},

	/**
	 * WIDGET11_TYPE2 and WIDGET11_TYPE3 share the icon name "white", and TYPE5 to TYPE8 share
	 * "cute". An icon name alone therefore does not identify a constant; use getName for that.
	 */
	WIDGET11_TYPE2("1_1_2") {
		@Override
		public int getLabelResId() {
			return R.string.widget11_type2_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget11_type2;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect11Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService11.class;
		}

		@Override
		public String getIconTypeName() {
			return "white";
		}

		@Override
		public String getMeterTypeName() {
			return "";
		}
	},

	WIDGET11_TYPE3("1_1_3") {
		@Override
		public int getLabelResId() {
			return R.string.widget11_type3_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget11_type3;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect11Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService11.class;
		}

		@Override
		public String getIconTypeName() {
			return "white";
		}

		@Override
		public String getMeterTypeName() {
			return "";
		}
	},

	WIDGET11_TYPE4("1_1_4") {
		@Override
		public int getLabelResId() {
			return R.string.widget11_type4_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget11_type4;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect11Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService11.class;
		}

		@Override
		public String getIconTypeName() {
			return "black";
		}

		@Override
		public String getMeterTypeName() {
			return "";
		}
	},

	WIDGET11_TYPE5("1_1_5") {
		@Override
		public int getLabelResId() {
			return R.string.widget11_type5_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget11_type5;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect11Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService11.class;
		}

		@Override
		public String getIconTypeName() {
			return "cute";
		}

		@Override
		public String getMeterTypeName() {
			return "";
		}
	},

	WIDGET11_TYPE6("1_1_6") {
		@Override
		public int getLabelResId() {
			return R.string.widget11_type6_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget11_type6;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect11Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService11.class;
		}

		@Override
		public String getIconTypeName() {
			return "cute";
		}

		@Override
		public String getMeterTypeName() {
			return "";
		}
	},

	WIDGET11_TYPE7("1_1_7") {
		@Override
		public int getLabelResId() {
			return R.string.widget11_type7_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget11_type7;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect11Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService11.class;
		}

		@Override
		public String getIconTypeName() {
			return "cute";
		}

		@Override
		public String getMeterTypeName() {
			return "";
		}
	},

	WIDGET11_TYPE8("1_1_8") {
		@Override
		public int getLabelResId() {
			return R.string.widget11_type8_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget11_type8;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect11Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService11.class;
		}

		@Override
		public String getIconTypeName() {
			return "cute";
		}

		@Override
		public String getMeterTypeName() {
			return "";
		}
	},

	WIDGET11_TYPE9("1_1_9") {
		@Override
		public int getLabelResId() {
			return R.string.widget11_type9_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget11_type9;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect11Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService11.class;
		}

		@Override
		public String getIconTypeName() {
			return "oriental";
		}

		@Override
		public String getMeterTypeName() {
			return "";
		}
	},

	/**
	 * The eight family-2 constants (keys 1_2_1 to 1_2_8) use FortuneWidgetTypeSelect12Activity and
	 * FortuneWidgetService12. They are the only constants whose getMeterTypeName returns a
	 * non-empty string.
	 */
	WIDGET12_TYPE1("1_2_1") {
		@Override
		public int getLabelResId() {
			return R.string.widget12_type1_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget12_type1;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect12Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService12.class;
		}

		@Override
		public String getIconTypeName() {
			return "black";
		}

		@Override
		public String getMeterTypeName() {
			return "bgb";
		}
	},

	WIDGET12_TYPE2("1_2_2") {
		@Override
		public int getLabelResId() {
			return R.string.widget12_type2_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget12_type2;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect12Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService12.class;
		}

		@Override
		public String getIconTypeName() {
			return "white";
		}

		@Override
		public String getMeterTypeName() {
			return "bgw";
		}
	},

	WIDGET12_TYPE3("1_2_3") {
		@Override
		public int getLabelResId() {
			return R.string.widget12_type3_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget12_type3;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect12Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService12.class;
		}

		@Override
		public String getIconTypeName() {
			return "black";
		}

		@Override
		public String getMeterTypeName() {
			return "white";
		}
	},

	WIDGET12_TYPE4("1_2_4") {
		@Override
		public int getLabelResId() {
			return R.string.widget12_type4_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget12_type4;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect12Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService12.class;
		}

		@Override
		public String getIconTypeName() {
			return "white";
		}

		@Override
		public String getMeterTypeName() {
			return "black";
		}
	},

	WIDGET12_TYPE5("1_2_5") {
		@Override
		public int getLabelResId() {
			return R.string.widget12_type5_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget12_type5;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect12Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService12.class;
		}

		@Override
		public String getIconTypeName() {
			return "cute";
		}

		@Override
		public String getMeterTypeName() {
			return "cute_bgb";
		}
	},

	WIDGET12_TYPE6("1_2_6") {
		@Override
		public int getLabelResId() {
			return R.string.widget12_type6_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget12_type6;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect12Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService12.class;
		}

		@Override
		public String getIconTypeName() {
			return "cute";
		}

		@Override
		public String getMeterTypeName() {
			return "cute_bgw";
		}
	},

	WIDGET12_TYPE7("1_2_7") {
		@Override
		public int getLabelResId() {
			return R.string.widget12_type7_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget12_type7;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect12Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService12.class;
		}

		@Override
		public String getIconTypeName() {
			// Three different oriental-prefixed icon names occur, one per family: "oriental",
			// "oriental_21" and "oriental_41". Code comparing icon names must match the exact
			// string.
			return "oriental_21";
		}

		@Override
		public String getMeterTypeName() {
			return "bgw";
		}
	},

	/**
	 * Returns the same icon and meter names as WIDGET12_TYPE7, so the two differ only in label and
	 * layout resource.
	 */
	WIDGET12_TYPE8("1_2_8") {
		@Override
		public int getLabelResId() {
			return R.string.widget12_type8_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget12_type8;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect12Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService12.class;
		}

		@Override
		public String getIconTypeName() {
			return "oriental_21";
		}

		@Override
		public String getMeterTypeName() {
			return "bgw";
		}
	},

	/**
	 * The six family-4 constants (keys 1_4_1 to 1_4_6) use FortuneWidgetTypeSelect14Activity and
	 * FortuneWidgetService14, and every one returns an empty meter name.
	 */
	WIDGET14_TYPE1("1_4_1") {
		@Override
		public int getLabelResId() {
			return R.string.widget14_type1_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget14_type1;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect14Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService14.class;
		}

		@Override
		public String getIconTypeName() {
			return "b";
		}

		@Override
		public String getMeterTypeName() {
			return "";
		}
	},

	WIDGET14_TYPE2("1_4_2") {
		@Override
		public int getLabelResId() {
			return R.string.widget14_type2_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget14_type2;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect14Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService14.class;
		}

		@Override
		public String getIconTypeName() {
			return "w";
		}

		@Override
		public String getMeterTypeName() {
			return "";
		}
	},

	WIDGET14_TYPE3("1_4_3") {
		@Override
		public int getLabelResId() {
			return R.string.widget14_type3_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget14_type3;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect14Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService14.class;
		}

		// Returns an empty icon name, as does WIDGET14_TYPE4. Every other constant returns a
		// non-empty one, so callers that build resource names from this value must handle both
		// cases.
		@Override
		public String getIconTypeName() {
			return "";
		}

		@Override
		public String getMeterTypeName() {
			return "";
		}
	},

	WIDGET14_TYPE4("1_4_4") {
		@Override
		public int getLabelResId() {
			return R.string.widget14_type4_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget14_type4;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect14Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService14.class;
		}

		@Override
		public String getIconTypeName() {
			return "";
		}

		@Override
		public String getMeterTypeName() {
			return "";
		}
	},

	WIDGET14_TYPE5("1_4_5") {
		@Override
		public int getLabelResId() {
			return R.string.widget14_type5_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget14_type5;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect14Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService14.class;
		}

		@Override
		public String getIconTypeName() {
			return "oriental_41";
		}

		@Override
		public String getMeterTypeName() {
			return "";
		}
	},

	WIDGET14_TYPE6("1_4_6") {
		@Override
		public int getLabelResId() {
			return R.string.widget14_type6_label;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.widget14_type6;
		}

		@Override
		public Class getConfigActivityClass() {
			return FortuneWidgetTypeSelect14Activity.class;
		}

		@Override
		public Class getServiceClass() {
			return FortuneWidgetService14.class;
		}

		@Override
		public String getIconTypeName() {
			return "oriental_41";
		}

		@Override
		public String getMeterTypeName() {
			return "";
		}
	};

	/**
	 * Holds the key string such as "1_1_1". It is separate from the built-in Enum.name(), which
	 * for the same constant returns "WIDGET11_TYPE1".
	 */
	private final String name;

	/**
	 * Stores the key unchanged. Nothing checks that keys are unique, so adding a constant needs a
	 * fresh key to keep getEnum unambiguous.
	 */
	private WidgetType(String name) {
		this.name = name;
	}

	/**
	 * Returns the key, not the Java constant name, so its result works with getEnum and not with
	 * valueOf. For example, WIDGET12_TYPE3.getName() gives "1_2_3", and valueOf("1_2_3") would
	 * throw IllegalArgumentException.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Each constant must override all six abstract getters. A new constant that omits one will not
	 * compile.
	 */
	public abstract int getLabelResId();

	public abstract int getLayoutResId();

	/**
	 * Both class getters return a raw Class. Callers get no compile-time check that the result is
	 * an activity or a service.
	 */
	public abstract Class getConfigActivityClass();

	public abstract Class getServiceClass();

	public abstract String getIconTypeName();

	public abstract String getMeterTypeName();

	/**
	 * Scans the constants in declaration order with a case-sensitive equals on the key and returns
	 * the first match. For example, getEnum("1_2_3") passes the nine family-1 constants,
	 * WIDGET12_TYPE1 and WIDGET12_TYPE2, and matches on the twelfth comparison. A null argument
	 * matches nothing, because String.equals(null) is false.
	 */
	public static WidgetType getEnum(String name) {
		WidgetType[] values = WidgetType.values();
		for (WidgetType type : values) {
			if (type.getName().equals(name)) {
				return type;
			}
		}
		// Reached for any unknown, differently cased or null key, so callers must check for null
		// before using the result.
		return null;
	}
}
