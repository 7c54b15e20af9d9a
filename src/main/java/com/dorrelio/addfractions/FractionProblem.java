package com.dorrelio.addfractions;

/**
 * Holds two addends and their sum as a mixed number. A sum of exactly 1 is stored as whole 1 with
 * numerator and denominator 0.
 */
public class FractionProblem {
    private Fraction first;
    private Fraction second;
    private int answerDenominator;
    private int answerNumerator;
    private int answerWhole;
    /**
     * Stays 0 until setMax is called, and generateFraction needs it first.
     */
    private int max;
    //construct a fraction problem
    public FractionProblem() {
        first = new Fraction();
        second = new Fraction();
        answerDenominator = 0;
        answerNumerator = 0;
        answerWhole = 0;
    }

    public Fraction getFirst() {
        return first;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setFirst(Fraction first) {
        this.first = first;
    }

    public Fraction getSecond() {
        return second;
    }

    public void setSecond(Fraction second) {
        this.second = second;
    }

    public int getWhole() {
        return answerWhole;
    }

    public int getAnswerNumerator() {
        return answerNumerator;
    }

    public int getAnswerDenominator() {
        return answerDenominator;
    }

    public int getMax() {
        return max;
    }

    /**
     * Example: 1/2 + 3/4 uses denominator 8 and numerator 4 + 6 = 10, which reduce turns into 1
     * 1/4. For like denominators, 3/7 + 5/7 = 8/7 becomes 1 1/7.
     */
    public void computeSum() { //compute the sum of the two fractions

        int numerator = 0, denominator = 0;
        //check if denominators are the same
        if (this.getFirst().getDenominator() == this.getSecond().getDenominator()) {
            denominator = this.getFirst().getDenominator();
            numerator = this.getFirst().getNumerator() + this.getSecond().getNumerator();
        } else {
            //get unlike denominators
            //multiply denominators to compute new denominator
            denominator = this.getFirst().getDenominator() * this.getSecond().getDenominator();
            int numeratorFirst = this.getSecond().getDenominator() * this.getFirst().getNumerator();
            int numeratorSecond = this.getFirst().getDenominator() * this.getSecond().getNumerator();
            numerator = numeratorFirst + numeratorSecond;
        }

        reduce(numerator, denominator); //reduce answer and set instance variables
    }

    /**
     * Each addend is below 1, so the sum is below 2 and the whole part is only ever 0 or 1.
     */
    private void reduce(int numerator, int denominator) {
        boolean done = false;
        // An equal numerator and denominator means the sum is exactly 1.
        if (denominator == numerator) {
            answerWhole = 1;
            answerDenominator = 0;
            answerNumerator = 0;
            //whole number; nothing left to reduce
            done = true;
        }
        //check if improper form, if so reduce to mixed number
        else if (denominator < numerator) {
            answerWhole = numerator / denominator;
            // Example: 10/8 gives whole 1 with 2/8 left. The remainder is never 0, because the
            // equal case is handled above.
            numerator = numerator % denominator;
        } else {
            answerWhole = 0;
        }

        //check numerator/denominator to see if it can be reduced any further
        while (!done) {

            // Each pass removes one factor, so repeated factors take several passes: 2/8 becomes
            // 1/4. Lowest terms are reached whenever the denominators are at most 10, because
            // their prime factors are then at most 7.
            if ((numerator % 7 == 0) && (denominator % 7 == 0)) {
                //divide numerator and denominator by 7
                numerator = numerator / 7;
                denominator = denominator / 7;
            } else if ((numerator % 5 == 0) && (denominator % 5 == 0)) {
                //divide numerator and denominator by 5
                numerator = numerator / 5;
                denominator = denominator / 5;
            } else if ((numerator % 3 == 0) && (denominator % 3 == 0)) {
                //divide numerator and denominator by 3
                numerator = numerator / 3;
                denominator = denominator / 3;
            } else if ((numerator % 2 == 0) && (denominator % 2 == 0)) {
                //divide numerator and denominator by 2
                numerator = numerator / 2;
                denominator = denominator / 2;
            } else {
                answerDenominator = denominator;
                answerNumerator = numerator;
                done = true;
            }
        }
    }
}
