import com.fazecast.jSerialComm.SerialPort;
import com.lf.battman.device.Device;
import com.lf.battman.device.SerialDevice;
import com.lf.battman.docking.DockingManager;
import com.lf.battman.docking.io.SerialPortWindow;
import com.lf.commons.db.DatabaseConnector;

import javax.swing.JButton;

/**
 * A caller's use of the device layer: the model catalogue, a device bound to a database device,
 * its port opened with the device's settings, and its docking button.
 *
 * Arguments: a serial port path (a real device, or a pseudo-terminal), and a model, by default
 * "Charge Manager 2020 (RS-232)".
 */
public class DeviceExample {

	public static void main( String[] args ) {
		String model = (args.length > 1) ? args[1] : "Charge Manager 2020 (RS-232)";

		for (String name : SerialDevice.getModelNames( false )) {
			System.out.println( name + ": " + Device.getDeviceLabel( Device.getDeviceInterface( name ) )
				+ ", commands " + String.join( " ", Device.getModelCommands( name ) ) );
		}

		/* the caller's own database connection */
		DatabaseConnector connector = new DatabaseConnector() { };
		SerialDevice device = (SerialDevice) Device.create( model, 1, connector );

		boolean opened = device.openSerialPort( SerialPort.getCommPort( args[0] ) );
		System.out.println( "Opened " + args[0] + ": " + opened + ", connected: " + device.isConnected()
			+ ", settings: " + device.getSettings() );

		DockingManager dockingManager = new DockingManager();
		device.setPortWindow( new SerialPortWindow( dockingManager, device ) );
		JButton button = (JButton) dockingManager.getComponent( 0 );
		System.out.println( "Docking button: " + button.getText() + ", icon: " + (button.getIcon() != null) );

		device.disconnect();
		System.out.println( "Connected after disconnect: " + device.isConnected() );
	}

}
