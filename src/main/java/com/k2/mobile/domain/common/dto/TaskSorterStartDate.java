/*
 * Sorts tasks by StartDate string in reverse lexicographic order, reading the package-visible
 * field directly.
 */
package com.k2.mobile.domain.common.dto;

import java.io.Serializable;
import java.util.Comparator;

public class TaskSorterStartDate implements Serializable, Comparator<TaskDTO>{

	@Override
	public int compare(TaskDTO o1, TaskDTO o2) {
		return o2.StartDate.compareTo(o1.StartDate);
	}

}
