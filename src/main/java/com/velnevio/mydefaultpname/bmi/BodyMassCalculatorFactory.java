/*
 * Maps an integer mode to a calculator; each call builds a new object, and the imperial calculator
 * receives a freshly built metric calculator when it is constructed.
 */
package com.velnevio.mydefaultpname.bmi;

public final class BodyMassCalculatorFactory {
	
	public BodyMassCalculatorFactory() {
		
	}
	
	
	// 0 selects the metric calculator, 1 the imperial one
	public static BodyMassCalculator create( int calculatorMode ) {
		BodyMassCalculator bodyMassCalculator;
		switch (calculatorMode) {
			case 0:
				 bodyMassCalculator = new MetricBodyMassCalculator();
				 break;
			case 1:
				 bodyMassCalculator = new ImperialBodyMassCalculator(new MetricBodyMassCalculator());
				 break;
			default: 
				// Any mode other than 0 or 1 throws an unchecked exception, so callers must pass
				// only those two values.
				throw new RuntimeException("Invalid BMI calculator requested");
		}
		return bodyMassCalculator;
	}

}
