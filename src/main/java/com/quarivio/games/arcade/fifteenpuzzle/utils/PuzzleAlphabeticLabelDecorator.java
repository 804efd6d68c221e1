package com.quarivio.games.arcade.fifteenpuzzle.utils;

import java.util.List;
import java.util.ListIterator;

/**
 * - Decorator for generating the alphabetic labels
 * - This uses the numeric label generator as the base component. 
 */
public class PuzzleAlphabeticLabelDecorator extends PuzzleAbstractLabelDecorator
{
	
	public PuzzleAlphabeticLabelDecorator()
	{
	}
	
	//decorator constructor
	public PuzzleAlphabeticLabelDecorator(IPuzzleLabelGenerator labelGenerator)
	{
		super(labelGenerator);
	}
	
	//The following 2 methods generate labels using other generators and decorate
	//these labels using the decorator
	public List generateLabels(int count)
	{
		// The returned list holds one-letter Strings in place of the Integers.
		List originalList = labelGenerator.generateLabels(count);
		
		//use an iterator to travel through the list and decorate all the elements
		ListIterator iter = originalList.listIterator();
		
		while (iter.hasNext())
		{
			// next() must come before set(), because set replaces the element that next just
			// returned.
			iter.set(getAlphabet(((Integer)iter.next()).intValue()));
		}
		
		return originalList;
	}

	//this method is provided for commonly used default label count = 16
	//to override support for different sizes for the puzzle
	public List generateLabels()
	{
		// Uses the wrapped generator's default count, 16 for the generators here.
		List originalList = labelGenerator.generateLabels();
		
		//use an iterator to travel through the list and decorate all the elements
		ListIterator iter = originalList.listIterator();
		
		while (iter.hasNext())
		{
			iter.set(getAlphabet(((Integer)iter.next()).intValue()));
		}
		
		return originalList;
	}
	
	//method used to decorate the number to a character
	//as unicode has the alphabet in sequential positions.
	//'a' has ascii value = 97 and so a '1' would map to 'a'
	//all the other characters can be simply mapped by adding the number
	private String getAlphabet(int number)
	{
		// Maps 1 to "a" and 16 to "p"; 0 or negative numbers map to characters below 'a'.
		int num = number + 96;
		return String.valueOf((char)num);
	}

}
