package com.lanvezo.ott.mediaplayer;

/**
 * Receives the player's events. BesTVMediaPlayerAdapter fills param1..param8: param1 is the
 * category, param2 the event, param3 the status, param4..param8 the values.
 */
public interface IBesTVMPEventListener {
	/**
	 * Called once for each event; the public fields and the getters give the same values.
	 */
	public void onBesTVMediaPlayerEvent(BesTVMediaPlayerEvent event);

	public static class BesTVMediaPlayerEvent {
		/**
		 * Every param starts at 0, so a param the adapter does not fill reads as 0.
		 */
		public int param1 = 0;
		public int param2 = 0;
		public int param3 = 0;
		public int param4 = 0;
		public int param5 = 0;
		public int param6 = 0;
		public int param7 = 0;
		public int param8 = 0;

		public int getParam1() {
			return param1;
		}

		public int getParam2() {
			return param2;
		}

		public int getParam3() {
			return param3;
		}

		public int getParam4() {
			return param4;
		}

		public int getParam5() {
			return param5;
		}

		public int getParam6() {
			return param6;
		}

		public int getParam7() {
			return param7;
		}

		public int getParam8() {
			return param8;
		}
	}
}
