package com.quarivio.games.arcade.fifteenpuzzle.utils;

/**
 * - decorator interface
 *
 */
public interface IPuzzleLabelDecorator extends IPuzzleLabelGenerator
{
}
