/*
 * Computes BMI from pounds and inches as 703 × lb / in²: 150 lb at 65 in gives about 24.96, which
 * shows as 25.
 */
package com.velnevio.mydefaultpname.bmi;

public final class ImperialBodyMassCalculator implements BodyMassCalculator {
	private BodyMassCalculator calculator;

	public ImperialBodyMassCalculator(BodyMassCalculator calculator) {
		this.calculator = calculator;
	}
	
	@Override
	public final double calculate(double weightLbs, double heightIn) {
		// 703 converts lb/in^2 to kg/m^2
		return 703.0 * weightLbs / ( heightIn * heightIn );
		 
	}

}
