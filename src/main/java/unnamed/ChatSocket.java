/*
 * Keeps one TCP socket to a chat server on a background thread and turns the frames it reads into
 * calls on the midlet. connect records host, port and mode and starts run. run opens the socket,
 * may run a registration exchange, waits for the login reply and then hands every later text or
 * binary frame to the midlet until a read fails or a flag is cleared. Outgoing data goes through a
 * PacketWriter built on the same connection, so sendText and sendBytes do nothing until run has
 * opened it. The connected, loggedIn and finished flags and the retry counter are shared between
 * run's thread and the midlet's callers.
 */
package unnamed;

import app.LadaMidlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.AlertType;

public class ChatSocket implements Runnable {
    private InputStream socketInput;
    private OutputStream socketOutput;
    private DataInputStream dataIn;
    /**
     * Public; it is created in run and set to null by closeConnection, so anyone reading it must
     * allow for null before connecting and after closing.
     */
    public DataOutputStream output;
    private SocketConnection socket;
    /**
     * Created in run once the streams are open; together with connected, its non-null state is
     * what the send methods check.
     */
    private PacketWriter packetWriter;
    /**
     * Set only after run has opened every stream; each read loop runs while it holds, and stop or
     * closeConnection end them by clearing it.
     */
    private boolean connected;
    /**
     * Becomes true only after a system|logpass reply has been parsed in the login phase.
     */
    private boolean loggedIn;
    /**
     * Set when the exchange has ended for the caller: a registration or login error, a successful
     * login, or a security or unexpected failure.
     */
    private boolean finished;
    private String host;
    private int port;
    public LadaMidlet midlet;
    private Thread thread;
    /**
     * Chosen on each connect; when true, run goes through the registration loop before the login
     * loop.
     */
    private boolean registerMode;
    /**
     * Set from outside; passed to the midlet with every regid reply.
     */
    public String userName;
    /**
     * 51200 bytes; a frame length must be strictly below this to be read whole, so 51199 is read
     * and 51200 is not.
     */
    private final int maxPacketSize = 50 * 1024;
    /**
     * Counts reconnects requested after failures; connect does not reset it, so over this object's
     * life at most two reconnects are asked for before error alerts are shown instead.
     */
    private int retryCount = 0;
    private final int maxRetries = 2;

    /**
     * Opens nothing; connect starts the connection.
     */
    public ChatSocket(LadaMidlet midlet) {
        this.midlet = midlet;
        this.connected = false;
        this.loggedIn = false;
        this.finished = false;
        this.thread = null;
    }

    /**
     * Resets the three flags and starts a new thread running run, so the call returns at once and
     * the socket is opened later on that thread; the old thread reference is simply replaced.
     */
    public void connect(String host, int port, boolean registerMode) {
        this.registerMode = registerMode;
        this.host = host;
        this.port = port;
        this.connected = false;
        this.finished = false;
        this.loggedIn = false;
        this.thread = new Thread(this);
        this.thread.start();
    }

    /**
     * Only clears flags; each loop checks them between frames, so a blocked read must still return
     * first. When the loops end this way, run goes on to closeConnection.
     */
    public void stop() {
        this.connected = false;
        this.loggedIn = false;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    public boolean isFinished() {
        return this.finished;
    }

    /** A connection made again after a loss runs without a cancellable wait dialog. */
    public boolean isSilent() {
        return this.retryCount > 0;
    }

    /**
     * Encodes with the platform default charset and queues the bytes as a type 1976 frame; text
     * sent before run has connected, or after closing, is dropped without notice.
     */
    public void sendText(String text) {
        if(this.isConnected() && this.packetWriter != null) {
            this.packetWriter.enqueue(text.getBytes(), 1976);
        }

    }

    /** The same as sendText. */
    public void send(String text) {
        sendText(text);
    }

    /**
     * Queues raw bytes as a type 1977 frame; like sendText it drops the bytes when not connected
     * or when no writer exists.
     */
    public void sendBytes(byte[] bytes) {
        if(this.isConnected() && this.packetWriter != null) {
            this.packetWriter.enqueue(bytes, 1977);
        }

    }

    // Frames start with a type (1976 = text, 1977 = binary) followed by a length and the payload.
    public void run() {
        // ConnectionNotFoundException is caught before IOException below because it is a subclass,
        // so the case of no reachable server gets its own handling.
        try {
            this.socket = (SocketConnection)Connector.open("socket://" + this.host + ":" + this.port);
            this.socketInput = this.socket.openInputStream();
            this.socketOutput = this.socket.openOutputStream();
            this.dataIn = new DataInputStream(this.socketInput);
            this.output = new DataOutputStream(this.socketOutput);
            this.packetWriter = new PacketWriter(this);
            // connected becomes true only when every stream and the writer exist; otherwise each
            // loop below is skipped and run falls through to closeConnection.
            if(this.socket != null && this.socketInput != null && this.socketOutput != null && this.dataIn != null && this.output != null && this.packetWriter != null) {
                this.connected = true;
            }

            // Registration phase: replies are |-separated as command|value|flag. The loop ends on
            // a credential reply, a gprsregfail notice or a read error. The first two leave
            // connected as it was, so run goes on into the login phase on this same socket.
            if(this.registerMode) {
                if(this.connected) {
                    this.midlet.onRegisterConnected();
                }

                while(this.connected) {
                    // packetType defaults to text and data to null; for a frame of any other type
                    // only its four-byte type is consumed, and empty or oversized frames reach the
                    // dispatch below with data null and are ignored.
                    int packetType = 1976;
                    byte[] data = null;

                    try {
                        packetType = this.dataIn.readInt();
                        if(packetType == 1976 || packetType == 1977) {
                            int length = this.dataIn.readInt();
                            // Lengths from 1 to 51199 are read whole; larger ones are skipped so
                            // the next readInt starts at the next frame; zero or negative lengths
                            // read nothing more.
                            if(length > 0 && length < this.maxPacketSize) {
                                data = new byte[length];
                                this.dataIn.readFully(data);
                            } else if(length > 0) {
                                this.skipPayload(length);
                            }
                        }
                    } catch (EOFException e) {
                    	System.out.println("Server down.");
                        this.connected = false;
                        this.midlet.cancelProgress();
                        this.midlet.hideProgress();
                        this.midlet.returnToStart();
                        break;
                    } catch (IOException e) {
                    	System.out.println("Server down.");
                        this.connected = false;
                        this.midlet.cancelProgress();
                        this.midlet.hideProgress();
                        if(this.retryCount < this.maxRetries) {
                            this.midlet.setOnline(false);
                            this.midlet.reconnect();
                            ++this.retryCount;
                        } else {
                            this.midlet.showAlert("Koneksi Error", AlertType.ERROR, "Periksa kembali setting GPRS Anda. Err [101]");
                        }
                        break;
                    }

                    // Only text frames are parsed in this phase; binary frames are read and
                    // dropped.
                    if(data != null && data.length > 0 && packetType == 1976) {
                        String text = new String(data);
                        TokenEnumerator tokens = new TokenEnumerator(text, "|");
                        if(tokens == null) {
                            continue;
                        }

                        String value = "";
                        String flag = "";
                        String command = tokens.nextToken();
                        if(tokens.hasMoreTokens()) {
                            value = tokens.nextToken();
                        }

                        if(tokens.hasMoreTokens()) {
                            flag = tokens.nextToken();
                        }

                        // When no user id is stored, the flag decides whether the account is saved
                        // as abroad ("1") or local and which midlet callback gets the value; with
                        // a stored id the flag is ignored and onRegIdStored is called.
                        if(command.compareTo("regid") == 0) {
                        	if (LadaMidlet.storedUserId.equals("")) {
                        	    System.out.println(" abroad "+flag);
                                 if(flag.equals("1"))
                            	{   this.midlet.account.abroad = true;
                            	    this.midlet.account.save();
                            	    this.midlet.onRegIdAbroad(value, this.userName);
                            	}
                            	else
                            	{
                            		this.midlet.account.abroad = false;
                            	    this.midlet.account.save();
                            		this.midlet.onRegIdLocal(value, this.userName);
                            	}

                        	}

                        	else
                        	this.midlet.onRegIdStored(value, this.userName);
                            continue;
                        }

                        // The value holds name&password, so "u1&p1" stores u1 and p1;
                        // registerCount grows only when no user id was stored. The break ends
                        // registration and leads into the login phase.
                        if(command.compareTo("gprsrspreg") == 0) {
                            TokenEnumerator credentials = new TokenEnumerator(value, "&");
                            this.midlet.account.userName = credentials.nextToken();
                            this.midlet.account.password = credentials.nextToken();
                            this.midlet.account.registered = true;
                            this.midlet.account.remember = true;
                            if (LadaMidlet.storedUserId.equals("")) {
                            	this.midlet.account.registerCount = this.midlet.account.registerCount + 1;
                            }
                            this.midlet.account.save();
                    		this.midlet.registrationDone = true;

                            break;
                        }

                        // Starts a Reconnector on its own thread, shows the main menu and leaves
                        // the registration loop.
                        if(command.compareTo("gprsregfail") == 0) {
                            this.midlet.cancelProgress();
                            this.midlet.hideProgress();
                            (new Thread(new Reconnector(this))).start();
                        	this.midlet.showScreen("m_mainMenuList");
                            break;
                        }

                        // Same credential handling as gprsrspreg, but registerCount is left
                        // unchanged.
                        if(command.compareTo("logdata") == 0) {
                            tokens = new TokenEnumerator(value, "&");
                            System.out.println("masuk reglogin Data");
                            if(tokens != null) {

                            	this.midlet.account.userName = tokens.nextToken();
                                this.midlet.account.password = tokens.nextToken();
                                System.out.println("masuk reglogin Data "+this.midlet.account.userName);
                                this.midlet.account.registered = true;
                                this.midlet.account.remember = true;
                                this.midlet.account.save();
                        		this.midlet.registrationDone = true;

                                break;
                            }
                        } else if(command.compareTo("system") == 0) {
                            // The field after the flag, if present, is split on '&' and its first
                            // part names the already registered user in the message; otherwise the
                            // generic message is kept.
                            if(value.compareTo("reg2xerr") == 0) {
                                String message = "Anda sudah terdaftar sebelumnya dengan data tersebut!";
                                String details = tokens.nextToken();
                                if(details != null && details.length() > 0) {
                                    TokenEnumerator detailTokens = new TokenEnumerator(details, "&");
                                    if(detailTokens != null && detailTokens.hasMoreTokens()) {
                                        String registeredName = detailTokens.nextToken();
                                        detailTokens.nextToken();
                                        message = "Anda sudah terdaftar sebelumnya dengan nama " + registeredName + ".";
                                    }
                                }

                                this.finished = true;

                                // Spins until the progress canvas is no longer the current screen,
                                // so the alert is shown only after that screen has gone.
                                while(this.midlet.getCurrentScreenName().equals("m_progressCanvas")) {
                                    ;
                                }

                                this.midlet.showAlert("Reg", AlertType.ERROR, message);
                                this.midlet.cancelProgress();
                                this.midlet.hideProgress();
                                continue;
                            }

                            // This branch has no continue, but nothing follows it in the loop
                            // body, so reading goes on just as after reg2xerr.
                            if(value.compareTo("regfail") == 0) {
                                System.out.println("daftar failed");
                                this.finished = true;

                                while(this.midlet.getCurrentScreenName().equals("m_progressCanvas")) {
                                    ;
                                }

                                this.midlet.showAlert("Reg", AlertType.ERROR, "Pendaftaran gagal!");
                                this.midlet.cancelProgress();
                                this.midlet.hideProgress();
                            }
                        }
                    }
                }
            }

            // Login phase: reached at once when not registering, or after the registration loop
            // ends with the link still up.
            if(this.connected) {
                this.midlet.onConnected();
            }

            // Waits for a system reply; every other command, and any system status other than
            // logpass or logerrpwd, is skipped.
            while(this.connected) {
                byte[] data = null;
                int packetType = 1976;

                try {
                    packetType = this.dataIn.readInt();
                    if(packetType == 1976 || packetType == 1977) {
                        int length = this.dataIn.readInt();
                        if(length > 0 && length < this.maxPacketSize) {
                            data = new byte[length];
                            this.dataIn.readFully(data);
                        } else if(length > 0) {
                            this.skipPayload(length);
                        }
                    }
                } catch (EOFException e) {
                    this.midlet.cancelProgress();
                    this.midlet.hideProgress();
                    this.midlet.returnToStart();
                    break;
                } catch (IOException e) {
                    this.midlet.cancelProgress();
                    this.midlet.hideProgress();
                    this.midlet.returnToStart();
                    break;
                } catch (Exception e) {
                    this.midlet.cancelProgress();
                    this.midlet.hideProgress();
                    this.midlet.returnToStart();
                }

                if(data != null && data.length > 0) {
                    if(packetType == 1976) {
                        String text = new String(data);
                        TokenEnumerator tokens = new TokenEnumerator(text, "|");
                        if(tokens == null) {
                            continue;
                        }

                        String field = "";
                        String status = "";
                        String command = tokens.nextToken();
                        if(tokens.hasMoreTokens()) {
                            status = tokens.nextToken();
                        }

                        if(command.compareTo("system") != 0) {
                            continue;
                        }

                        if(status.compareTo("logpass") != 0) {
                            if(status.compareTo("logerrpwd") == 0) {
                                this.finished = true;
                                this.midlet.cancelProgress();
                                this.midlet.hideProgress();
                                this.midlet.returnToStart();
                                this.midlet.showAlert("Login", AlertType.ERROR, "Nama dan password salah!");
                            }
                            continue;
                        }

                        // After system|logpass the fields are read in a fixed order, each only if
                        // present: one skipped field, login flag, time, user level, sex, one
                        // skipped field, abroad, Facebook, Twitter. For
                        // system|logpass|x|1|30|2|P|y|0|1|0 this gives loginFlag true, time 30,
                        // level 2, sex 0, abroad false, Facebook on if supported and Twitter off.
                        if(tokens.hasMoreTokens()) {
                            tokens.nextToken();
                        }

                        if(tokens.hasMoreTokens()) {
                            field = tokens.nextToken();
                            this.midlet.loginFlag = field.compareTo("1") == 0;
                        }

                        if(tokens.hasMoreTokens()) {
                            this.midlet.resetTime();
                            field = tokens.nextToken();
                            // A non-numeric time or level throws NumberFormatException outside the
                            // read try, which ends run through the generic catch at the bottom and
                            // its alert.
                            this.midlet.setTime(Integer.parseInt(field));
                        }

                        if(tokens.hasMoreTokens()) {
                            field = tokens.nextToken();
                            this.midlet.userLevel = Integer.parseInt(field);
                        }

                        if(tokens.hasMoreTokens()) {
                            field = tokens.nextToken();
                            // Case-insensitive: "p" or "P" gives 0, anything else gives 1.
                            this.midlet.sex = field.toLowerCase().equals("p")?0:1;
                            System.out.println("Sex : " + this.midlet.sex);
                        }

                        if(tokens.hasMoreTokens()) {
                            tokens.nextToken();
                        }

                        if (tokens.hasMoreTokens()){
                        	field = tokens.nextToken();
                        	System.out.println(" client socket is abroad "+field);
                        	if(field.equals("1"))
                        	{   this.midlet.account.abroad = true;
                        	    this.midlet.account.save();
                        	}
                        	else
                        	{
                        		this.midlet.account.abroad = false;
                        	    this.midlet.account.save();

                        	}
                        }

                        if (tokens.hasMoreTokens())
                        {
                        	field = tokens.nextToken();
                        	System.out.println(" fb server enable ? "+field);
                        	// The token is consumed even when Facebook is unsupported, so the
                        	// Twitter field after it is still read from the right place.
                        	if (LadaMidlet.facebookSupported)
                        	{
                        		if(field.equals("1"))
                            	{
                            		this.midlet.facebookEnabled = true;
                            		this.midlet.account.facebookEnabled = true;
                            		this.midlet.account.save();
                            	}
                            	else
                            	{
                            		this.midlet.facebookEnabled = false;
                            		this.midlet.account.facebookEnabled = false;
                            		this.midlet.account.save();
                            	}
                        	}

                        }

                        if (tokens.hasMoreTokens())
                        {
                        	field = tokens.nextToken();
                        	System.out.println(" tw server enable ? "+field);
                        	if (field.equals("1"))
                        	{
                        		this.midlet.twitterEnabled = true;
                        		this.midlet.account.twitterEnabled = true;
                        		this.midlet.account.save();
                        	}
                        	else
                        	{
                        		this.midlet.twitterEnabled = false;
                        		this.midlet.account.twitterEnabled = false;
                        		this.midlet.account.save();
                        	}

                        }


                        // Setting loggedIn and finished admits run into the message loop below;
                        // the break leaves the login loop.
                        this.loggedIn = true;
                        this.finished = true;
                        this.midlet.disconnecting = false;
                        break;
                    }

                }
            }

            // Message phase: runs until a read error ends it or stop or closeConnection clears one
            // of its flags.
            while(this.loggedIn && this.finished && this.connected) {
                byte[] data = null;
                int packetType = 1976;

                try {
                    packetType = this.dataIn.readInt();
                    if(packetType == 1976 || packetType == 1977) {
                        int length = this.dataIn.readInt();
                        if(length > 0) {
                            if(length < this.maxPacketSize) {
                                if(length > 0) {
                                    data = new byte[length];
                                    this.dataIn.readFully(data, 0, length);
                                }
                            } else {
                                // oversized frame: keep only its header and answer with a notice
                                data = new byte[50];
                                // Reads the first 50 bytes and skips the rest in a loop, since
                                // skipBytes may skip fewer than asked; a 60000-byte frame keeps 50
                                // and skips 59950, and a skip of zero is taken as end of stream.
                                this.dataIn.readFully(data, 0, 50);
                                int remaining = length - 50;
                                while(remaining > 0) {
                                    int skipped = this.dataIn.skipBytes(remaining);
                                    if(skipped <= 0) {
                                        throw new EOFException();
                                    }
                                    remaining -= skipped;
                                }
                                // ISO-8859-1 maps each byte to one char, so indexOf positions
                                // match byte positions in the header.
                                String header = new String(data, "ISO-8859-1");

                                try {
                                    // photo_v2 must start the header, while the other markers may
                                    // appear anywhere in it. For the _v2a markers the text before
                                    // the first '&' is kept and followed by &marker| and the fixed
                                    // notice, so "id7&newphoto_v2a|..." becomes
                                    // "id7&newphoto_v2a|" plus the notice. A header with no marker
                                    // is passed on as the raw 50 bytes.
                                    if(header.indexOf("photo_v2|") == 0) {
                                    	System.out.println("photo v2");
                                    	data = "photo_v2|Maaf kami belum bisa memproses pesan anda".getBytes();
                                    }else if (header.indexOf("newphoto_v2a|") >= 0) {
                                    	System.out.println("new photo v2");
                                    	header = header.substring(0, header.indexOf("&"));
                                    	header = header + "&" + "newphoto_v2a" + "|";
                                    	header = header + "Maaf kami belum bisa memproses pesan anda";
                                    	data = header.getBytes();
                                    }else if (header.indexOf("topphoto_v2a|") >= 0) {
                                    	System.out.println("topphoto v2");
                                    	header = header.substring(0, header.indexOf("&"));
                                    	header = header + "&" + "topphoto_v2a" + "|";
                                    	header = header + "Maaf kami belum bisa memproses pesan anda";
                                    	data = header.getBytes();
                                    }else
                                    if(header.indexOf("photos_v2a|") >= 0) {
                                    	System.out.println("photos v2");
                                    	header = header.substring(0, header.indexOf("&"));
                                    	header = header + "&" + "photos_v2a" + "|";
                                    	header = header + "Maaf kami belum bisa memproses pesan anda";
                                    	data = header.getBytes();
                                    } else if(header.indexOf("profil_v2|") >= 0) {
                                    	System.out.println("profile v2");
                                    	data = "profil_v2|Maaf kami belum bisa memproses pesan anda".getBytes();
                                    }
                                    else
                                    if(header.indexOf("ffresult|") >= 0) {
                                    	System.out.println("profile find v2");
                                    	data = "ffresult|Maaf kami belum bisa memproses pesan anda".getBytes();
                                    }
                                } catch (Exception e) {
                                	System.out.println("Catch Error on pic byte processing");
                                }
                            }
                        }
                    }
                } catch (EOFException e) {
                	System.out.println("Server down too. eof file");
                    this.midlet.cancelProgress();
                    this.midlet.hideProgress();
                    if(!this.midlet.disconnecting) {
                        this.midlet.showAlert("Koneksi Error", AlertType.ERROR, "Koneksi jaringan terputus");
                    }

                    this.midlet.returnToStart();
                    break;
                } catch (IOException e) {
                	System.out.println("Server down.");
                    this.midlet.cancelProgress();
                    this.midlet.hideProgress();
                    if(!this.midlet.disconnecting) {
                        this.midlet.setOnline(false);
                        if(this.retryCount < this.maxRetries) {
                            this.midlet.reconnect();
                            this.midlet.setOnline(false);
                            ++this.retryCount;
                        } else {
                            this.midlet.showAlert("Koneksi Error", AlertType.ERROR, "Periksa kembali setting GPRS Anda. Err [102]");
                        }
                        break;
                    }

                    this.midlet.returnToStart();
                } catch (Exception e) {
                	System.out.println("unexpected error");
                }

                // Text frames go to handleText, decoded with the platform default charset; binary
                // frames go to handleData as raw bytes. A rewritten oversized frame keeps its
                // original type.
                if(data != null && data.length > 0) {
                    if(packetType == 1976) {
                        String text = new String(data);
                        if(text != null) {
                            this.midlet.handleText(text);
                        }
                    } else if(packetType == 1977) {
                        this.midlet.handleData(data);
                    }
                }
            }
        } catch (ConnectionNotFoundException e) {
            if(!this.midlet.loginScreen.active) {
                this.closeConnection();
                if(this.midlet.disconnecting) {
                    this.midlet.returnToStart();
                } else if(this.retryCount < this.maxRetries) {
                    this.midlet.reconnect();
                    this.midlet.setOnline(false);
                    ++this.retryCount;
                } else {
                    this.midlet.showAlert("Koneksi Error", AlertType.ERROR, "Periksa kembali setting GPRS Anda. Err[103]");
                }
                return;
            } else {
                while(this.midlet.getCurrentScreenName().equals("m_progressCanvas")) {
                    ;
                }

                this.midlet.showAlert("Login", AlertType.ERROR, "Gagal menghubungi server!");
            }
        } catch (IOException e) {
            if(!this.midlet.loginScreen.active) {
                this.closeConnection();
                if(this.midlet.disconnecting) {
                    this.midlet.returnToStart();
                } else if(this.retryCount < this.maxRetries) {
                    this.midlet.reconnect();
                    this.midlet.setOnline(false);
                    ++this.retryCount;
                } else {
                    AlertMessage message = new AlertMessage("Error", "Periksa kembali setting GPRS Anda. Err [104]", null, AlertType.ERROR);
                    this.midlet.showAlert(message);
                }
                return;
            } else {
                while(this.midlet.getCurrentScreenName().equals("m_progressCanvas")) {
                    ;
                }

                this.midlet.showAlert("Lada Chat", AlertType.ERROR, "IO error! Silahkan check pulsa, sinyal dan GPRS anda.");
            }
        } catch (SecurityException e) {
            this.finished = true;

            while(this.midlet.getCurrentScreenName().equals("m_progressCanvas")) {
                ;
            }

            this.midlet.showAlert("Lada Chat", AlertType.ERROR, "Aplikasi tidak diijinkan menghubungi server!");
            this.closeConnection();
            return;
        } catch (Exception e) {
            this.finished = true;

            while(this.midlet.getCurrentScreenName().equals("m_progressCanvas")) {
                ;
            }

            this.midlet.showAlert("Lada Chat", AlertType.ERROR, "Error yang tidak diharapkan!");
            this.closeConnection();
            return;
        }

        // Reached after the loops end without an exception or after the login-screen branches
        // above, so the socket is closed on those paths too.
        this.closeConnection();
    }

    /**
     * Loops because skipBytes may skip fewer bytes than asked; a result of zero is raised as
     * EOFException, which the read loops treat as the server going away.
     */
    private void skipPayload(int remaining) throws IOException {
        while(remaining > 0) {
            int skipped = this.dataIn.skipBytes(remaining);
            if(skipped <= 0) {
                throw new EOFException();
            }
            remaining -= skipped;
        }
    }

    /**
     * Clears connected first so the read loops stop at their next check, then empties the writer's
     * queue and closes the data wrappers before the raw streams and the socket, setting each to
     * null. An IOException from any close is caught and ignored, and the closes after it are
     * skipped. The thread reference is only dropped, not interrupted.
     */
    public void closeConnection() {
        this.connected = false;

        try {
            if(this.packetWriter != null) {
                this.packetWriter.clearQueue();
                this.packetWriter = null;
            }

            if(this.dataIn != null) {
                this.dataIn.close();
                this.dataIn = null;
            }

            if(this.output != null) {
                this.output.close();
                this.output = null;
            }

            if(this.socketInput != null) {
                this.socketInput.close();
                this.socketInput = null;
            }

            if(this.socketOutput != null) {
                this.socketOutput.close();
                this.socketOutput = null;
            }

            if(this.socket != null) {
                this.socket.close();
                this.socket = null;
            }

            if(this.thread != null) {
                this.thread = null;
            }
        } catch (IOException e) {
        }

    }
}
