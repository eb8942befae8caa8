/*
 * Defines the callback contract the player side uses to report events, built like IPlayer but
 * running the other way. A client subclasses Stub and passes it to IPlayer.setPlayerStateListener.
 * The serving side receives the binder, wraps it with Stub.asInterface and calls the four methods.
 * For each call, a Proxy packs the interface token, the url and, for progress, two ints.
 * onTransact on the client's Stub unpacks them in the same order and invokes the client's
 * implementation, which runs on a binder thread rather than the main thread when the call crosses
 * processes.
 */
package com.oc.reading.ocreadingsystem.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPlayerStateListener extends IInterface {
    void onComplete(String url)throws RemoteException;

    void onProgressChange(String url, int progress, int duration)throws RemoteException;

    void onPlayerStarted(String url)throws RemoteException;

    void onPlayerPaused(String url)throws RemoteException;

    public static abstract class Stub extends Binder implements IPlayerStateListener {
        /**
         * Must differ from IPlayer's token; enforceInterface rejects any call whose token does not
         * match this string.
         */
        private static final String DESCRIPTOR = "com.oc.reading.ocreadingsystem.player.IPlayerStateListener";
        /**
         * Codes 1 to 4, numbered independently of IPlayer's because each binder dispatches only
         * its own interface.
         */
        static final int TRANSACTION_onComplete = 1;
        static final int TRANSACTION_onProgressChange = 2;
        static final int TRANSACTION_onPlayerStarted = 3;
        static final int TRANSACTION_onPlayerPaused = 4;

        public Stub() {
            // Lets asInterface return this object directly when the listener and its caller share
            // a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPlayerStateListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface in = binder.queryLocalInterface(DESCRIPTOR);
                // A null binder gives null; otherwise this returns the local listener or a Proxy,
                // so the player side can call back without knowing where the listener lives.
                return (in != null && in instanceof IPlayerStateListener) ? (IPlayerStateListener) in : new Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onComplete:
                    data.enforceInterface(DESCRIPTOR);
                    this.onComplete(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onProgressChange:
                    data.enforceInterface(DESCRIPTOR);

                    // Arguments are read as url, progress, duration, the order
                    // Proxy.onProgressChange writes them; Java evaluates the three reads left to
                    // right.
                    this.onProgressChange(data.readString(), data.readInt(),data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPlayerStarted:
                    data.enforceInterface(DESCRIPTOR);
                    this.onPlayerStarted(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPlayerPaused:
                    data.enforceInterface(DESCRIPTOR);
                    this.onPlayerPaused(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Held by the player side; each call blocks that side until the listener returns, since
         * every transact uses flags 0.
         */
        private static class Proxy implements IPlayerStateListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }


            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onComplete(String url) throws RemoteException {
                // Parcels are pooled and always recycled in finally, even when the listener's
                // process has died and transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    mRemote.transact(TRANSACTION_onComplete, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgressChange(String url, int progress, int duration) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    // progress goes before duration; swapping these two writes would swap the
                    // values the listener receives.
                    data.writeInt(progress);
                    data.writeInt(duration);
                    mRemote.transact(TRANSACTION_onProgressChange, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPlayerStarted(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    mRemote.transact(TRANSACTION_onPlayerStarted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPlayerPaused(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    mRemote.transact(TRANSACTION_onPlayerPaused, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
