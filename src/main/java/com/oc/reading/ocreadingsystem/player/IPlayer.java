/*
 * Defines a binder contract for controlling a player across processes, built by hand in the shape
 * Android's AIDL tooling uses. A client turns an IBinder into an IPlayer through Stub.asInterface.
 * That returns the object itself when it lives in the same process, or else a Proxy that packs
 * each call into a Parcel and sends it with transact. The serving side subclasses Stub, whose
 * onTransact reads the fields back in the same order and calls the abstract methods. Every request
 * starts with the interface token and every reply starts with the exception header, followed by
 * any return value; setPlayerStateListener passes a binder so the serving side can call back
 * through IPlayerStateListener.
 */
package com.oc.reading.ocreadingsystem.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 支持跨进程
 */
public interface IPlayer extends IInterface {
    /**
     * Every method can throw RemoteException because a call through a Proxy crosses a process
     * boundary; called in-process on a Stub subclass, it runs directly.
     */
    void play(String url) throws RemoteException;

    void stop(String url) throws RemoteException;

    void seeking(String url) throws RemoteException;

    void seekTo(String url, int progress) throws RemoteException;

    /**
     * The listener travels as a binder, and null is allowed: Proxy writes a null binder and
     * Stub.asInterface turns that back into null.
     */
    void setPlayerStateListener(IPlayerStateListener listener) throws RemoteException;

    int getPlayerState(String url) throws RemoteException;

    int getMediaDuration(String url) throws RemoteException;

    int getCurrentPosition(String url) throws RemoteException;

    String getCurrentUrl() throws RemoteException;


    public static abstract class Stub extends Binder implements IPlayer {
        /**
         * Interface token written by every Proxy call and checked by enforceInterface in
         * onTransact, so both processes must be built with the same string.
         */
        private static final String DESCRIPTOR = "com.oc.reading.ocreadingsystem.player.IPlayer";
        /**
         * Transaction codes shared by Proxy and onTransact; each method needs a distinct code, and
         * both ends of a cross-process link must agree on the numbering.
         */
        static final int TRANSACTION_play = 1;
        static final int TRANSACTION_stop = 2;
        static final int TRANSACTION_seeking = 3;
        static final int TRANSACTION_seekTo = 4;
        static final int TRANSACTION_setPlayerStateListener = 5;
        static final int TRANSACTION_getPlayerState = 6;
        static final int TRANSACTION_getMediaDuration = 7;
        static final int TRANSACTION_getCurrentPosition = 8;
        static final int TRANSACTION_getCurrentUrl = 9;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it and skip marshalling when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when queryLocalInterface finds one
         * under DESCRIPTOR, and otherwise a new Proxy wrapping the binder, so each call through a
         * remote binder costs a transact.
         */
        public static IPlayer asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface in = binder.queryLocalInterface(DESCRIPTOR);
                return (in != null && in instanceof IPlayer) ? (IPlayer) in : new Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Framework query for the descriptor; the reply carries only the string, with no
                // exception header.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_play:
                    // Throws SecurityException when the caller's token differs from DESCRIPTOR,
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    play(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stop:
                    data.enforceInterface(DESCRIPTOR);
                    stop(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_seeking:
                    data.enforceInterface(DESCRIPTOR);
                    this.seeking(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_seekTo:
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy.seekTo writes them: url, then
                    // progress.
                    this.seekTo(data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setPlayerStateListener:
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder yields null when the client passed no listener, and
                    // asInterface then returns null; otherwise it gives a proxy or, in-process,
                    // the listener object itself.
                    this.setPlayerStateListener(IPlayerStateListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getPlayerState:
                    data.enforceInterface(DESCRIPTOR);
                    int state = this.getPlayerState(data.readString());
                    // writeNoException goes before writeInt because Proxy reads the exception
                    // header first and the int second; swapping them would misread the reply.
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                case TRANSACTION_getMediaDuration:
                    data.enforceInterface(DESCRIPTOR);
                    int duration = this.getMediaDuration(data.readString());
                    reply.writeNoException();
                    reply.writeInt(duration);
                    return true;
                case TRANSACTION_getCurrentPosition:
                    data.enforceInterface(DESCRIPTOR);
                    int position = this.getCurrentPosition(data.readString());
                    reply.writeNoException();
                    reply.writeInt(position);
                    return true;
                case TRANSACTION_getCurrentUrl:
                    data.enforceInterface(DESCRIPTOR);
                    String url = this.getCurrentUrl();
                    reply.writeNoException();
                    reply.writeString(url);
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling, which covers the
                    // framework's own codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation that forwards every IPlayer call through mRemote; it holds no
         * player state of its own.
         */
        private static class Proxy implements IPlayer {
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
            public void play(String url) throws RemoteException {
                // Parcels come from a shared pool; the finally block returns both even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    // Flags 0 makes a blocking two-way call, so the caller waits until the
                    // service's method finishes.
                    mRemote.transact(TRANSACTION_play, data, reply, 0);
                    // Rethrows here any exception the serving side put in the reply header; with
                    // no exception it just consumes the header.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stop(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    mRemote.transact(TRANSACTION_stop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void seeking(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    mRemote.transact(TRANSACTION_seeking, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void seekTo(String url, int progress) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    // The write order, url then progress, must match the readString then readInt
                    // in onTransact.
                    data.writeInt(progress);
                    mRemote.transact(TRANSACTION_seekTo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPlayerStateListener(IPlayerStateListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder rather than throwing.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_setPlayerStateListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getPlayerState(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int state;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    mRemote.transact(TRANSACTION_getPlayerState, data, reply, 0);
                    reply.readException();
                    // The int is read only after readException has consumed the header; reading it
                    // earlier would return header data instead.
                    state = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return state;
            }

            @Override
            public int getMediaDuration(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int duration;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    mRemote.transact(TRANSACTION_getMediaDuration, data, reply, 0);
                    reply.readException();
                    duration = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return duration;
            }

            @Override
            public int getCurrentPosition(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int position;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    mRemote.transact(TRANSACTION_getCurrentPosition, data, reply, 0);
                    reply.readException();
                    position = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return position;
            }

            @Override
            public String getCurrentUrl() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String url;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is written; the result is the string the serving side puts
                    // after the header, which may be null.
                    mRemote.transact(TRANSACTION_getCurrentUrl, data, reply, 0);
                    reply.readException();
                    url = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return url;
            }

        }
    }
}
