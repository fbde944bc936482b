/*
 * Checks that SerialDevice.getModelNames lists exactly seven models and that Device.create builds
 * each one as its own class, bound to the given database id and connector. It also checks that an
 * unknown model yields no device and empty tables. Finally it checks that each model's states and
 * labels fall within the shared status code and label lists. The SkyRC MC3000 is checked by name
 * beside the catalogue, because it has tables but no factory.
 */
package com.lf.battman.device;

import static org.junit.jupiter.api.Assertions.*;

import com.lf.battman.device.impl.charger.ChargeManager2010;
import com.lf.battman.device.impl.charger.ChargeManager2015;
import com.lf.battman.device.impl.charger.ChargeManager2016;
import com.lf.battman.device.impl.charger.ChargeManager2020;
import com.lf.battman.device.impl.charger.ChargeManager2024;
import com.lf.battman.device.impl.charger.Fnb58Tester;
import com.lf.battman.device.impl.scanner.BarcodeScanner;
import com.lf.commons.db.DatabaseConnector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The model catalogue, the devices that Device.create builds from it, and the per-model tables.
 */
class DeviceCatalogueTest {

	/**
	 * DatabaseConnector declares no members, so an empty anonymous instance is enough; the test
	 * only checks that the device keeps this very object.
	 */
	private final static DatabaseConnector CONNECTOR = new DatabaseConnector() { };

	private final static String SCANNER = "Barcode Scanner (RS-232)";

	@Test
	void createsEveryCatalogueModelBoundToItsDatabaseDevice( ) {
		// Map.of rejects duplicate keys, so the seven model names are known to be distinct.
		Map<String, Class<?>> classes = Map.of(
			"Charge Manager 2010 (RS-232)", ChargeManager2010.class,
			"Charge Manager 2015 (RS-232)", ChargeManager2015.class,
			"Charge Manager 2016 (USB)", ChargeManager2016.class,
			"Charge Manager 2020 (RS-232)", ChargeManager2020.class,
			"Charge Manager 2024 (USB)", ChargeManager2024.class,
			"FNB58 USB Tester (USB)", Fnb58Tester.class,
			SCANNER, BarcodeScanner.class );
		List<String> models = List.of( SerialDevice.getModelNames( false ) );
		// Comparing as sets ignores order; the ordered list is still needed for the check on
		// getModelNames(true) below.
		assertEquals( classes.keySet(), Set.copyOf( models ) );

		for (String model : models) {
			// Any id would do; the same 7 must come back from getDatabaseDeviceId.
			Device device = Device.create( model, 7, CONNECTOR );
			assertEquals( classes.get( model ), device.getClass(), model );
			assertEquals( 7, device.getDatabaseDeviceId() );
			assertSame( CONNECTOR, device.getDatabaseConnector() );
			// The device key is the device type given to DefaultSerialDevice, so it must match the
			// model's interface type.
			assertEquals( Device.getDeviceInterface( model ), device.getDeviceKey(), model );
		}
		assertEquals( Device.BARCODE_SCANNER_TYPE, Device.getDeviceInterface( SCANNER ) );
		// The FNB58 tester is filed under the charger type, as Fnb58Tester passes CHARGER_TYPE.
		assertEquals( Device.CHARGER_TYPE, Device.getDeviceInterface( "FNB58 USB Tester (USB)" ) );

		List<String> withoutScanner = new ArrayList<>( models );
		withoutScanner.remove( SCANNER );
		// With true, the list must be the one given with false, in the same order, minus only the
		// scanner.
		assertEquals( withoutScanner, List.of( SerialDevice.getModelNames( true ) ) );
	}

	@Test
	void unknownModelHasNoDeviceAndEmptyTables( ) {
		// An unknown model gives null rather than an exception, and its tables are empty arrays; a
		// null table would make .length throw.
		assertNull( Device.create( "Charge Manager 1999", 1, CONNECTOR ) );
		assertNull( Device.getDeviceInterface( "Charge Manager 1999" ) );
		assertEquals( 0, Device.getModelCommands( "Charge Manager 1999" ).length );
		assertEquals( 0, Device.getModelStates( "Charge Manager 1999" ).length );
		assertEquals( 0, Device.getModelLabels( "Charge Manager 1999" ).length );
	}

	@Test
	void modelTablesUseKnownStatusCodesAndLabels( ) {
		assertArrayEquals( new String[] { "CHA","RCH","DIS","CHK","PCH","CYC","ALV","MAX" },
			Device.getModelCommands( "Charge Manager 2024 (USB)" ) );
		// This is an identity check: the default is the ChargeManager2020 command array itself.
		assertSame( Device.getModelCommands( "Charge Manager 2020 (RS-232)" ), Device.getDefaultModels() );
		assertArrayEquals( new String[] { "Standby","Resting","Finish","Error" }, Device.getModelLabels( "SkyRC MC3000 (USB)" ) );

		List<String> codes = List.of( Device.getAllStatusCodes() ), labels = List.of( Device.getStatusLabels() );
		List<String> models = new ArrayList<>( List.of( SerialDevice.getModelNames( false ) ) );
		// SkyRC is not in the catalogue, so it is added by hand to have its tables checked too.
		models.add( "SkyRC MC3000 (USB)" );

		for (String model : models) {
			assertTrue( codes.containsAll( List.of( Device.getModelStates( model ) ) ), model );
			assertTrue( labels.containsAll( List.of( Device.getModelLabels( model ) ) ), model );
		}
		assertTrue( codes.containsAll( List.of( Device.getDisplayStatusCodes() ) ) );
		assertTrue( labels.containsAll( List.of( Device.getPrimaryStatusLabels() ) ) );
	}

}
