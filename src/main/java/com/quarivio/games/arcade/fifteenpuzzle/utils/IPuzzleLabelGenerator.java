package com.quarivio.games.arcade.fifteenpuzzle.utils;

import java.util.List;

/**
 * - component interface of the decorator pattern
 */
public interface IPuzzleLabelGenerator
{
	//the labels are numbers from 1 onwards
	public List generateLabels(int count);
	
	//this method is provided for commonly used default label count = 16 for a 4x4 matrix
	public List generateLabels();

	//the default constant
	public final int DEFAULT_LABEL_COUNT = 16;
}
