/*
 * Single operation that turns a weight and a height into a body mass index.
 */
package com.velnevio.mydefaultpname.bmi;

public interface BodyMassCalculator {
	double calculate(double weight, double height);
}
