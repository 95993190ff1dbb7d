/*
 * A client-side binder proxy that sends a service request and a callback binder to a remote broker
 * in one synchronous call. getService writes the parcel in the order the remote side reads it,
 * makes the transaction, and then rethrows any exception the remote side wrote into the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements IInterface
{

	public final IBinder binder;

	public GmsServiceBrokerProxy (IBinder binder)
	{
		this.binder = binder;
	}

	@Override
	public final IBinder asBinder ()
	{
		return binder;
	}

	public final void getService (GmsCallbacks callback, ServiceRequest request)
	{
		try
		{
			Parcel data  =  Parcel.obtain();
			Parcel reply  =  Parcel.obtain();
			try
			{
				data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
				data.writeStrongBinder(callback);
				// The 1 before the request is the usual AIDL marker that a non-null parcelable
				// follows.
				data.writeInt(1);
				ServiceRequestWriter.writeToParcel(request, data, 0);
				binder.transact(46, data, reply, 0);
				// This raises, on the caller's thread, any exception the remote side reported.
				reply.readException();
			}
			finally
			{
				// Both parcels go back to the pool even when the transaction or the reply check
				// throws.
				reply.recycle();
				data.recycle();
			}
		}
		catch (Throwable th)
		{
			throw sneakyThrow(th);
		}
	}

	// Rethrows checked exceptions such as RemoteException without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
