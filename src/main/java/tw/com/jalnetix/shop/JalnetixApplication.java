/*
 * At process start this sets Flurry logging from Config.DEBUG and starts Flurry, then starts
 * Backendless and registers the device for push on the "default" channel. Both steps run
 * asynchronously. On success it logs the registration id and whether a device token exists; on
 * failure it logs the fault message and does not retry.
 */
package tw.com.jalnetix.shop;

import android.app.Application;
import android.util.Log;

import com.backendless.Backendless;
import com.backendless.DeviceRegistration;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.flurry.android.FlurryAgent;

public class JalnetixApplication extends Application {

	private static final String TAG = JalnetixApplication.class.getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();

		FlurryAgent.setLogEnabled(Config.DEBUG);
		FlurryAgent.init(this, Config.FLURRY_APP_ID);

		String APP_ID = "YOUR_BACKENDLESS_APP_ID";
		String SECRET = "YOUR_BACKENDLESS_SECRET_KEY";
		String VERSION = "v1";
				
		// Backendless must be initialized here, before the Messaging call below uses it.
		Backendless.initApp( this, APP_ID, SECRET, VERSION );
		
		String GOOGLE = "YOUR_PUSH_SENDER_ID";
		
		Backendless.Messaging.registerDevice( GOOGLE, "default", new AsyncCallback<Void>()
		{
		    @Override
		    public void handleResponse( Void aVoid )
		    {
		    	// The registration is read only after registerDevice reports success, so it
		    	// reflects this device's new registration.
		    	Backendless.Messaging.getDeviceRegistration( new AsyncCallback<DeviceRegistration>()
		    	{
		    	    @Override
		    	    public void handleResponse(DeviceRegistration deviceRegistration)
		    	    {
		    	        String regId = deviceRegistration.getId();
		    	        Log.e(TAG, "regId: " + regId);
		    	        // Only whether a token exists is logged, not the token itself.
		    	        Log.e(TAG, "regToken received: " + (deviceRegistration.getDeviceToken() != null));
		    	    }

		    	    @Override
		    	    public void handleFault(BackendlessFault backendlessFault)
		    	    {
		    	    	Log.e(TAG, "handleFault: " + backendlessFault.getMessage());
		    	    }
		    	});
		    }

		    @Override
		    public void handleFault( BackendlessFault backendlessFault )
		    {
		    	Log.e(TAG, "handleFault: " + backendlessFault.getMessage());
		    }
		});
		
	}
}
