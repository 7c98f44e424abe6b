/*
 * Holds a lookup table from a MAC address prefix, three upper-case hex pairs joined by colons, to
 * a vendor name.
 */
package de.melvono.pingprofessional;

/**
 * Each row is a pair, with the prefix at index 0 and the name at index 1; several prefixes share
 * one vendor.
 */
public class getVendor {

	// MAC address prefix to vendor name
	
	public String[][] macvendor =
	{
			{"00:00:00","Xerox"},
			{"00:00:01","Xerox"},
			{"00:00:02","Xerox"},
			{"00:00:03","Xerox"},
			{"00:00:04","Xerox"},
			{"00:00:05","Xerox"},
			{"00:00:06","Xerox"},
			{"00:00:07","Xerox"},
			{"00:00:08","Xerox"},
			{"00:00:09","Xerox"},
			{"00:00:0A","Omron Tateisi Electronics Co"},
			{"00:00:0B","Matrix"},
			{"00:00:0C","Cisco"},
			{"00:00:0D","Fibronics"},
			{"00:00:0E","Fujitsu"},
			{"00:00:0F","Next"},
			{"00:00:10","Sytek"},
			{"00:00:11","Normerel"},
			{"00:00:12","Information"},
			{"00:00:13","Camex"},
			{"00:00:14","Netronix"},
			{"00:00:15","Datapoint"},
			{"00:00:16","Du Pont Pixel"},
			{"00:00:17","Tekelec"}
			
	};

}
