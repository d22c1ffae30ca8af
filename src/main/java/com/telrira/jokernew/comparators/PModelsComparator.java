package com.telrira.jokernew.comparators;

import com.telrira.jokernew.model.PlayerModel;

import java.util.Comparator;

/**
 * Sorts players by total, lowest first; callers take the last entry as first place.
 */
public class PModelsComparator implements Comparator<PlayerModel> {

	@Override
	public int compare(PlayerModel obj1, PlayerModel obj2) {
		return Double.compare(obj1.getValue(), obj2.getValue());
	}
}
