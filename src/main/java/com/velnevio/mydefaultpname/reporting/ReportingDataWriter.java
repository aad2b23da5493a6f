package com.velnevio.mydefaultpname.reporting;

/** Stores usage data for reporting. */
public interface ReportingDataWriter {

	/**
	 * Takes one record per call; the implementation decides where it is stored.
	 */
	void save(ReportingData reportingData);
}
