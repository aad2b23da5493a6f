/*
 * Computes BMI from kilograms and centimetres, converting height to metres: 70 kg at 175 cm gives
 * 70 / 3.0625 ≈ 22.86.
 */
package com.velnevio.mydefaultpname.bmi;

public final class MetricBodyMassCalculator implements BodyMassCalculator {
	
	public MetricBodyMassCalculator() {
		
	}
	
	@Override
	public final double calculate(double weightKg, double heightCm) {
		return weightKg / ( (heightCm / 100.0) *( heightCm / 100.0) );
	}

}
