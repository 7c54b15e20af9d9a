/*
 * Checks FractionProblem's addition through one helper that sets both fractions, runs computeSum
 * and renders the result as "whole numerator/denominator", so each case is one string comparison.
 * The expected strings show that a sum below one keeps whole 0 and that a sum of exactly one is
 * reported as 1 0/0.
 */
package com.dorrelio.addfractions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FractionProblemTest {

    @Test
    public void addsLikeAndUnlikeDenominators() {
        assertEquals("0 3/5", sum(1, 5, 2, 5));
        assertEquals("0 7/12", sum(1, 3, 1, 4));
    }

    @Test
    public void sumOfExactlyOneIsWholeOneWithZeroFraction() {
        assertEquals("1 0/0", sum(1, 4, 3, 4));
    }

    @Test
    public void improperSumBecomesReducedMixedNumber() {
        assertEquals("1 1/4", sum(1, 2, 3, 4));
        // 3/7 + 5/7 is 8/7, which is one whole and 1/7 left over.
        assertEquals("1 1/7", sum(3, 7, 5, 7));
    }

    @Test
    public void reducesRepeatedFactorsInSeveralPasses() {
        assertEquals("0 1/4", sum(1, 8, 1, 8));
    }

    private static String sum(int numerator1, int denominator1, int numerator2, int denominator2) {
        FractionProblem problem = new FractionProblem();
        problem.getFirst().setNumerator(numerator1);
        problem.getFirst().setDenominator(denominator1);
        problem.getSecond().setNumerator(numerator2);
        problem.getSecond().setDenominator(denominator2);
        // All four setters run first so that computeSum sees both fractions, and the getters are
        // read only after it.
        problem.computeSum();
        return problem.getWhole() + " " + problem.getAnswerNumerator() + "/" + problem.getAnswerDenominator();
    }
}
