/*
 * Looks up a Position by code through the service object from cs() and copies the returned aidl
 * Position into a fresh util bean with OttBeanUtil. One instance is built when the class loads and
 * is reached through getInstance, because the constructor is private. A failure never reaches the
 * caller: it is logged, and the caller still gets a Position.
 */
package com.lanvezo.ott.BesTVOttServices.PositionService.impl;

import com.lanvezo.ott.BesTVOttServices.AbsBesTVOttServices;
import com.lanvezo.ott.BesTVOttServices.PositionService.IPositionService;
import com.lanvezo.ott.aidl.OttResult;
import com.lanvezo.ott.util.OttBeanUtil;
import com.lanvezo.ott.util.OttLog;
import com.lanvezo.ott.util.bean.Position;

public class PositionServiceImpl extends AbsBesTVOttServices implements
		IPositionService {
	private static final String TARGET = "PositionService";
	private static PositionServiceImpl positionServiceImpl = new PositionServiceImpl();

	private PositionServiceImpl() {
	}

	public static PositionServiceImpl getInstance() {
		return positionServiceImpl;
	}

	@Override
	public Position getPosition(String positionCode) {
		OttLog.serviceIn("PositionService" + "getPosition ");
		// This is built before the call, so an empty Position comes back when the query gives null
		// or throws.
		Position result = new Position();
		try {
			OttResult or = cs().queryPosition(positionCode);
			if (or != null) {
				// The cast expects an aidl Position; any other type throws and is caught, which
				// leaves result empty.
				com.lanvezo.ott.aidl.Position cresult = (com.lanvezo.ott.aidl.Position) or
						.getObj();
				OttBeanUtil.copyPosition(cresult, result);
			}
			OttLog.serviceOut("PositionService" + "getPosition");

		} catch (Exception e) {
			OttLog.serviceWarning(TARGET + "getPosition", e);
		}
		return result;
	}

	
}
