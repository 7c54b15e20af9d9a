/*
 * Holds one fraction as a plain numerator and denominator pair, both starting at 0; MainActivity
 * fills them through the setters after drawing random values.
 */
package com.dorrelio.addfractions;

public class Fraction {
    private int denominator;
    private int numerator;

    //constructor
    public Fraction() {
        denominator = 0;
        numerator = 0;
    }

    public int getDenominator() {
        return denominator;
    }

    public void setDenominator(int denominator) { this.denominator = denominator; }

    public int getNumerator() {
        return numerator;
    }

    public void setNumerator(int numerator) {this.numerator = numerator; }
}
