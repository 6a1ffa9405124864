/*
 * Defines twelve fixed periods, each with a numeric id, a hard-coded text label, a drawable and a
 * string resource. getEnum recovers a period from its label text. The label is matched exactly and
 * is separate from the localized string resource that getStringResId returns.
 */
package jp.co.weltalin.android.fortune.yfortune.enums;

import jp.co.weltalin.android.fortune.yfortune.R;

public enum ZeroPeriod {
	/**
	 * Ids run 1 to 12 in declaration order, so each id equals ordinal() + 1. Reordering the
	 * constants keeps the ids but changes ordinal().
	 */
	ZERO(1, "0地点") {
		@Override
		public int getImageResId() {
			return R.drawable.zero_density_graph_zero;
		}

		@Override
		public int getStringResId() {
			return R.string.zero_period_zero_label;
		}
	},
	PAY_OFF(2, "精算") {
		@Override
		public int getImageResId() {
			return R.drawable.zero_density_graph_pay_off;
		}

		@Override
		public int getStringResId() {
			return R.string.zero_period_pay_off_label;
		}
	},
	PIONEERING(3, "開拓") {
		@Override
		public int getImageResId() {
			return R.drawable.zero_density_graph_pioneering;
		}

		@Override
		public int getStringResId() {
			return R.string.zero_period_pioneering_label;
		}
	},
	GROWTH(4, "生長") {
		@Override
		public int getImageResId() {
			return R.drawable.zero_density_graph_growth;
		}

		@Override
		public int getStringResId() {
			return R.string.zero_period_growth_label;
		}
	},
	DECISION(5, "決定") {
		@Override
		public int getImageResId() {
			return R.drawable.zero_density_graph_decision;
		}

		@Override
		public int getStringResId() {
			return R.string.zero_period_decision_label;
		}
	},
	HEALTHY(6, "健康") {
		@Override
		public int getImageResId() {
			return R.drawable.zero_density_graph_healthy;
		}

		@Override
		public int getStringResId() {
			return R.string.zero_period_healthy_label;
		}
	},
	POPULAR(7, "人気") {
		@Override
		public int getImageResId() {
			return R.drawable.zero_density_graph_popular;
		}

		@Override
		public int getStringResId() {
			return R.string.zero_period_popular_label;
		}
	},
	UNFAITHFUL(8, "浮気") {
		@Override
		public int getImageResId() {
			return R.drawable.zero_density_graph_unfaithful;
		}

		@Override
		public int getStringResId() {
			return R.string.zero_period_unfaithful_label;
		}
	},
	RESTART(9, "再開") {
		@Override
		public int getImageResId() {
			return R.drawable.zero_density_graph_restart;
		}

		@Override
		public int getStringResId() {
			return R.string.zero_period_restart_label;
		}
	},
	ECONOMY(10, "経済") {
		@Override
		public int getImageResId() {
			return R.drawable.zero_density_graph_economy;
		}

		@Override
		public int getStringResId() {
			return R.string.zero_period_economy_label;
		}
	},
	ENRICHMENT(11, "充実") {
		@Override
		public int getImageResId() {
			return R.drawable.zero_density_graph_enrichment;
		}

		@Override
		public int getStringResId() {
			return R.string.zero_period_enrichment_label;
		}
	},
	CONFIDENCE(12, "背信") {
		@Override
		public int getImageResId() {
			return R.drawable.zero_density_graph_confidence;
		}

		@Override
		public int getStringResId() {
			return R.string.zero_period_confidence_label;
		}
	};

	private final int id;
	/**
	 * Compared verbatim by getEnum. Changing this text stops getEnum from finding the constant by
	 * the old value.
	 */
	private final String label;

	private ZeroPeriod(int id, String label) {
		this.id = id;
		this.label = label;
	}

	public int getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Each constant overrides both getters, pairing the period with its graph drawable and its
	 * label string resource.
	 */
	public abstract int getImageResId();

	public abstract int getStringResId();

	/**
	 * Searches by label, not by id, in declaration order with exact equals. A null, unknown or
	 * differently written label falls through to null.
	 */
	public static ZeroPeriod getEnum(String label) {
		ZeroPeriod[] values = values();
		for (ZeroPeriod zeroPeriod : values) {
			if (zeroPeriod.getLabel().equals(label)) {
				return zeroPeriod;
			}
		}
		// Callers must null-check, since no default period is returned.
		return null;
	}
}
