package com.quarivio.games.arcade.fifteenpuzzle.utils;

import java.util.ArrayList;
import java.util.List;

//The Numbers are generated randomly each number < 16 can have its original position in the list and its label can be its current position
//if both are the same then there are no interchanges or move for that number
//each number < 16 has at least move towards its original position - mass interchanges can occur together for the same move to achieve 
//the original position
//the rule for any number interchange is that the smaller number has to take its original position
//so, if number n - has to go to position n by using an interchange such that position(n) == n then
//either a new number (m) has be put in position n or an existing number (k) has to be moved to n and number m to k
//continuing with this until all number re in their respective position would give us the number of interchanges
//if the number is odd then the puzzle is not solvable having an even number of interchanges will always make the puzzle solvable
//however, if the blank button has to go to its original position - then one last interchange has to be factored in 
//the total number of interchanges and we can determine whether the puzzle is solvable from that

/**
 * - another algorithm to generate the labels for the 4x4 puzzle
 * - more about the algorithm is provided in the API
 */
public class PuzzleAlgorithm2LabelGenerator extends PuzzleAbstractLabelGenerator
{
	/**
	 * Static, so one counter is shared by every instance; it is reset before each cycle is walked.
	 */
	private static int interchanges = 0;
	
	public List generateLabels(int count)
	{
		labelCount = count;
		
		List labelList = new ArrayList(labelCount);
		
		boolean outerCondition = true;

		while (outerCondition)
		{
			labelList.clear();
			labelList.addAll(PuzzleRandomNumberGenerator.getRandomNumbers(labelCount));
			
			if (getSolvable(labelList))
			{
				outerCondition = false;
			}
		}
		
		return labelList;
	}
	
	public List generateLabels()
	{
		return generateLabels(DEFAULT_LABEL_COUNT);
	}
	
	/**
	 * The blank is the label equal to labelCount. In the last slot only the permutation parity
	 * counts; elsewhere the blank's distance from that slot is added.
	 */
	private boolean getSolvable(List startList)
	{
		//if the button is in the original position
		if (startList.indexOf(new Integer(labelCount)) == labelCount - 1)
		{
			return isEvenPermutation(startList, false);
		}
		else
		{
			return isEvenPermutation(startList, true);
		}
	}
	
	//startList is the list on which the interchanges are worked out
	private boolean isEvenPermutation(List startList, boolean checkManhattanDistance)
	{
		int manhattanDistance = 0;
		List numbersChecked = new ArrayList();
		//initialize interchanges
		interchanges = 0;
		int totalInterchanges = 0;
		
		if (checkManhattanDistance) manhattanDistance = getManhattanDistance(startList);
		
		for (int i = 1; i < startList.size() + 1; i++)
		{
			// Cleared per cycle because getInterchanges returns this running count.
			interchanges = 0;
			if (numbersChecked.indexOf(new Integer(i)) < 0)
			{
				totalInterchanges = totalInterchanges + getInterchanges(i, i, numbersChecked, startList);
			}
		}
		
		if ((totalInterchanges + manhattanDistance) % 2 == 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	//algorithm for the interchanged based on the startList. in each of the 
	//'numbersChecked' the current number checked (startNum) is replaced by 
	//the number at displaced in startList at [startNum - 1] th position
	//so a crux of the argument is : will the number = [startNum - 1] th
	//position + 1 ? if so this number and the crux of the argument is true
	//for all the numbers and we stop the recursion (value of key == the index in startList
	//are the same for each number). if it doesn't interchanges at least one 
	//is made till it does. The crux for the swaps is the number just swapped 
	//in descends list - if that number == (position in the descended list + 1) - we stop
	private int getInterchanges(int startNum, int key, List numChecked, List startList)
	{
		numChecked.add(new Integer(startNum));
		if (startList.indexOf(new Integer(startNum)) + 1 != key)
		{
			interchanges++;
			return getInterchanges(startList.indexOf(new Integer(startNum)) + 1, key, numChecked, startList);
		}
		else
		{
			return interchanges;
		}
	}
	
	//method works out the anti-diagonal for the number in runningNumberList
	//eg. anti-diagonal for 9 = 4 as 9 is at position 4 :
	//5,9,13   ->               is a 3x3 matrix and 9 (4th element in list
	//6,10,14  ->               has the anti-diagonal 4 
	//7, 11, 15                   +
	//8,12,16                      +
	//                              +
	//
	
	private int getManhattanDistance(List initList)
	{
		// labelCount must be a perfect square; sqrt truncates, and the list then has too few
		// entries for the blank's index.
		int dimension = (int)Math.sqrt(labelCount);
		List manhattanList = new ArrayList();
		//get an int value for the the highest diagonal
		//eg. in a 3x3, the diagonals are 1 2 3 2 1 = 5 (highest diagonal = 2, 3.. n => n - 1)
		int exp = (dimension - 1) * 2;
		
		//we just work out the numbers for the triangle in top right 
		for (int i = 0; i < dimension; i++)
		{
			//the main diagonal is displaced by i at each loop, so calc
			for (int j = i; j < dimension + i; j++)
			{
				//from the main diagonal too
				manhattanList.add(new Integer(exp - j));
			}
		}
		
		//return the anti-diagonal for the blank button
		return ((Integer)manhattanList.get(initList.indexOf(new Integer(labelCount)))).intValue();
	}
}
