package com.lanvezo.ott;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanvezo.ott.standin.OttCService;
import com.lanvezo.ott.util.OttServiceConstants;

import java.io.File;

import org.robolectric.Robolectric;

/** Test setup: the run's data file and the stand-in's binder, registered as the box would bind it. */
final class OttStandIn {
	private OttStandIn() {}

	static void register(Application app) throws Exception {
		register(app, new File(OttStandIn.class.getResource("/ott-data.json").toURI()).getPath());
	}

	static void register(Application app, String dataFile) {
		System.setProperty(OttCService.DATA_PROPERTY, dataFile);
		Intent intent = new Intent(OttServiceConstants.C_INTERFACE_INTENT_NAME).setClassName(app.getPackageName(), OttCService.class.getName());
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
				Robolectric.setupService(OttCService.class).onBind(intent));
	}
}
