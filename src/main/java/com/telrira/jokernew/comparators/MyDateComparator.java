/*
 * Sorts HistoryModel items newest date first: compare returns 1 when the first date is earlier, -1
 * when it is later, and 0 when the dates are equal.
 */
package com.telrira.jokernew.comparators;

import com.telrira.jokernew.model.HistoryModel;

import java.util.Comparator;

public class MyDateComparator implements Comparator<HistoryModel> {

	@Override
	public int compare(HistoryModel obj1, HistoryModel obj2) {
		int returnValue = 0;
		if(obj1.getDate().before(obj2.getDate())){
			returnValue = 1;
		}else if(obj1.getDate().after(obj2.getDate())){
			returnValue = -1;
		}
		
		return returnValue;
	}

	

}
