/*
 * Declares how a Position is looked up by its code string.
 */
package com.lanvezo.ott.BesTVOttServices.PositionService;

import com.lanvezo.ott.util.bean.Position;

public interface IPositionService {
	Position getPosition(String positionCode);

}
