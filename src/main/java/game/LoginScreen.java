/*
 * Runs the login form, which switches between login, register and forgot-password modes through
 * the registerMode and forgotMode flags. Three InputFields take typing, a remember-me checkbox
 * shares the third row, and updateAll picks the right soft-key command from the current mode and
 * selection. Login, registration and password recovery each connect with ServerConnection and then
 * send requests through Navigator. fetchServerList and showServerList fill and show the server
 * list stored in GameData, and the remembered account is kept under the sg_on keys.
 */
package game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class LoginScreen extends BaseScreen
{
    public InputField accountField;
    public InputField passwordField;
    public InputField confirmField;
    /**
     * Focused row: 0 is account, 1 is password, 2 is the checkbox in login mode or the confirm
     * field in register mode.
     */
    private int selection;
    /**
     * Target y for the header. updateAll eases BaseCanvas.headerY toward it.
     */
    private int baseY;
    boolean rememberMe = false;
    boolean registerMode = false;
    boolean forgotMode = false;
    private MenuItem loginCommand;
    private MenuItem rememberCommand;
    private MenuItem registerCommand;
    private MenuItem forgotCommand;
    /**
     * bounce is the current speed and bounceOffset the logo's vertical shift; both drive the drop
     * animation in updateAll.
     */
    private int bounce = 0;
    private int bounceOffset = -40;
    private int bounceDirection = 1;
    private int marginX;

    public final void update()
    {
        // Putting the header back off-screen at -50 lets updateAll slide it in again.
        BaseCanvas.headerY = -50;
        BaseScreen.maxScrollY = 0;
        BaseCanvas.baseItems.removeAllElements();
        super.update();
    }

    /**
     * Ends the MIDlet (the login menu's "Thoát"); not a show hook, so closing a list back to this
     * screen does not quit.
     */
    public final void quit()
    {
        SelriVoMidlet.instance.notifyDestroyed();
    }

    public final void showServerList(MenuItem accept)
    {
        Vector list = GameData.getInstance().friends;
        // Entries are shuffled in place inside GameData, so the new order persists for later
        // openings. A list of zero or one entry is left alone.
        if (list.size() > 1)
        {
            // Shuffle the server entries
            for (int index = 0; index < list.size(); index++)
            {
                Object temp = list.elementAt(index);
                int swapIndex = RandomUtil.nextInt(0, list.size() - 1);
                Object swap = list.elementAt(swapIndex);
                list.setElementAt(temp, swapIndex);
                list.setElementAt(swap, index);
            }
        }
        ListMenu.getInstance().setItems(GameData.getInstance().friends);
        MenuItem updateItem = new MenuItem("Cập nhật", new UpdateAction(this));
        ListMenu.getInstance().open("Khu Vườn", updateItem, accept, null);
    }

    public LoginScreen()
    {
        super((byte) 0);
        // CheckConnectionTask starts on its own thread, so the constructor returns without waiting
        // for it.
        Thread thread = new Thread(new CheckConnectionTask(this));
        thread.start();
        this.baseY = GameCanvas.halfHeight - 60;
        BaseCanvas.headerY = -50;
        int offset = 80;
        this.marginX = 40;
        // Narrow screens use smaller margins. At width 240 the fields are 240 - 40 - 40 - 80 - 20
        // = 60 px wide; at width 176 they are 176 - 20 - 20 - 30 - 20 = 86 px wide.
        if (GameCanvas.screenWidth < 200)
        {
            this.marginX = 20;
            offset = 30;
        }
        int width = ((GameCanvas.screenWidth - this.marginX - this.marginX) - offset) - 20;
        this.accountField = new InputField();
        this.accountField.x = this.marginX + offset;
        this.accountField.y = (GameCanvas.halfHeight - BaseCanvas.fontHeight) - 10;
        this.accountField.width = width;
        this.accountField.height = BaseCanvas.fontHeight + 2;
        this.accountField.active = true;
        this.accountField.setInputMode(3);
        // These statics are shared by every InputField, so they are set before the fields are
        // used.
        InputField.midlet = SelriVoMidlet.instance;
        InputField.canvas = GameCanvas.instance;
        this.passwordField = new InputField();
        this.passwordField.x = this.marginX + offset;
        this.passwordField.y = GameCanvas.halfHeight - 5;
        this.passwordField.width = width;
        this.passwordField.height = BaseCanvas.fontHeight + 2;
        this.passwordField.active = false;
        this.passwordField.setInputMode(2);
        this.confirmField = new InputField();
        this.confirmField.x = this.marginX + offset;
        this.confirmField.y = GameCanvas.halfHeight + 19;
        this.confirmField.width = width;
        this.confirmField.height = BaseCanvas.fontHeight + 2;
        this.confirmField.active = false;
        this.confirmField.setInputMode(2);
        int saved = RandomUtil.readInt("sg_oncheck");
        // A stored 0 means remember. submitLogin writes 0 when remembering and 1 otherwise.
        if (saved == 0)
        {
            this.rememberMe = true;
        }
        else
        {
            this.rememberMe = false;
        }
        this.accountField.setText(RandomUtil.readString("sg_onac"));
        this.passwordField.setText(RandomUtil.readString("sg_onpass"));
        this.selection = 0;
        // Screens 160 px wide or narrower get the short label.
        this.loginCommand = new MenuItem(GameCanvas.screenWidth > 160 ? "Đăng nhập" : "ĐN", new ShowOkPrompt(this));
        this.rememberCommand = new MenuItem("Nhớ", new ToggleFlag(this));
        this.leftCommand = new MenuItem("Menu", new RefreshGame(this));
        this.registerCommand = new MenuItem("Đăng ký", new ShowInfoPrompt(this));
        this.forgotCommand = new MenuItem("Quên mật khẩu", new ForgotPasswordAction(this));
        this.rightCommand = this.loginCommand;
        this.centerCommand = this.accountField.command;
    }

    protected final void submitRegistration()
    {
        // All three fields must be non-empty. Then each account character must pass isAllowedChar
        // and the password must equal the confirmation, otherwise a message is shown and nothing
        // is sent.
        if (!this.accountField.getText().equals("") && !this.passwordField.getText().equals("") && !this.confirmField.getText().equals(""))
        {
            char[] chars = this.accountField.getText().toCharArray();
            int length = chars.length;
            for (int i = 0; i < length; i++)
            {
                if (!InputField.isAllowedChar(chars[i]))
                {
                    GameCanvas.showMessage("Tài khoản không được có ký tự đặt biệt");
                    return;
                }
            }
            if (!this.passwordField.getText().equals(this.confirmField.getText()))
            {
                GameCanvas.showMessage("Mật khẩu không chính xác");
                return;
            }
            // Connect first, then send client info, then the request, because both Navigator calls
            // go over this connection.
            ServerConnection.getInstance().connect(SelriVoMidlet.serverHost, SelriVoMidlet.serverPort);
            Navigator.getInstance().sendClientInfo(SelriVoMidlet.providerId, SelriVoMidlet.fileId);
            Navigator.getInstance().requestRegister(this.accountField.getText(), this.passwordField.getText(), SelriVoMidlet.referralCode);
            return;
        }
        GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
    }

    protected final void showMenu()
    {
        Vector items = new Vector();
        // Register mode offers only the switch back to login and Exit.
        if (registerMode)
        {
            items.addElement(new MenuItem("Đăng nhập", new LoginAction(this)));
        }
        else
        {
            items.addElement(new MenuItem("Đăng ký", new RegisterAction(this)));
            items.addElement(new MenuItem("Quên mật khẩu", new GameStateReset(this)));
            // The label reflects the current muted state, so it names the action a tap would take.
            items.addElement(new MenuItem(SelriVoMidlet.muted ? "Mở nhạc" : "Tắt nhạc", new MusicToggle(this)));
            items.addElement(new MenuItem("Cập nhật", new UpdateCheck(this)));
            items.addElement(new MenuItem("Xóa dữ liệu", new SessionReset(this)));
            items.addElement(new MenuItem("Giới thiệu", new VersionInfo(this)));
        }
        items.addElement(new MenuItem("Thoát", new ExitPrompt(this)));
        GameCanvas.overlay.showMenu(items, 0);
    }

    protected final void submitLogin()
    {
        // Both fields must be non-empty. The sends follow the same connect, client info, request
        // order as registration.
        if (this.accountField.getText().length() != 0 && this.passwordField.getText().length() != 0)
        {
            GameCanvas.showInfo("Thế Giới Game Di Động \n www.gamezone.example ");
            ServerConnection.getInstance().connect(SelriVoMidlet.serverHost, SelriVoMidlet.serverPort);
            Navigator.getInstance().sendClientInfo(SelriVoMidlet.providerId, SelriVoMidlet.fileId);
            Navigator.getInstance().login(this.accountField.getText(), this.passwordField.getText(), SelriVoMidlet.version, SelriVoMidlet.referralCode, SelriVoMidlet.platform, SelriVoMidlet.fileId);
            // Store or clear the remembered credentials
            if (this.rememberMe)
            {
                RandomUtil.writeInt("sg_oncheck", 0);
                RandomUtil.writeString("sg_onac", GameCanvas.loginScreen.accountField.getText());
                RandomUtil.writeString("sg_onpass", GameCanvas.loginScreen.passwordField.getText());
                return;
            }
            RandomUtil.writeInt("sg_oncheck", 1);
            RandomUtil.writeString("sg_onac", "");
            RandomUtil.writeString("sg_onpass", "");
            return;
        }
        GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
    }

    protected final void updateScene() {}

    protected final void drawOverlay(Graphics graphics) {}

    public final void updateAll()
    {
        this.accountField.update();
        this.passwordField.update();
        if (this.registerMode)
        {
            this.confirmField.update();
        }
        if (this.baseY != BaseCanvas.headerY)
        {
            // Moves half the remaining gap each frame. From -50 toward 100 the steps are -50, 25,
            // 62, 81 and so on.
            BaseCanvas.headerY += (this.baseY - BaseCanvas.headerY) >> 1;
        }
        // Order of priority: forgot mode, then register mode, then the checkbox row, then login.
        if (this.forgotMode)
        {
            this.rightCommand = this.forgotCommand;
        }
        else if (this.registerMode)
        {
            this.rightCommand = this.registerCommand;
        }
        else if (this.selection == 2)
        {
            this.rightCommand = this.rememberCommand;
            if (this.rememberMe)
            {
                // The label names the action a press would take, so it reads Không while
                // remember-me is on.
                this.rememberCommand.label = "Không";
            }
            else
            {
                this.rememberCommand.label = "Nhớ";
            }
        }
        else
        {
            this.rightCommand = this.loginCommand;
        }
        // Logo drop-and-bounce animation
        if (this.bounce >= 0)
        {
            this.bounceOffset += this.bounceDirection * this.bounce;
            this.bounce += this.bounceDirection << 1;
            if (this.bounce <= 0)
            {
                this.bounceDirection = -this.bounceDirection;
            }
            if (this.bounceOffset > 0)
            {
                this.bounceDirection = -this.bounceDirection;
                this.bounce -= 4;
            }
        }
        super.updateAll();
    }

    public final void drawContent(Graphics graphics)
    {
        graphics.drawImage(Resources.instance.background, GameCanvas.halfWidth, BaseCanvas.headerY + this.bounceOffset, Graphics.HCENTER | Graphics.VCENTER);
        // The panel is 100 px tall and inset by marginX on both sides.
        UiDraw.drawPanel(graphics, this.marginX, this.baseY + 20, GameCanvas.screenWidth - (this.marginX << 1), 100, 7);
        this.accountField.draw(graphics);
        if (!this.forgotMode)
        {
            this.passwordField.draw(graphics);
        }
        if (this.registerMode)
        {
            this.confirmField.draw(graphics);
        }
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int align = 0;
        // Screens wider than 200 px get full labels and push the checkbox 10 px right; narrower
        // screens get abbreviations.
        if (GameCanvas.screenWidth > 200)
        {
            align = 10;
            TextRenderer.drawLabel(graphics, "Tài khoản", this.marginX + 10, this.accountField.y + 5, 0x9C440D, 0xFDE8C5, 0);
            if (!this.forgotMode)
            {
                TextRenderer.drawLabel(graphics, "Mật khẩu", this.marginX + 10, this.passwordField.y + 5, 0x9C440D, 0xFDE8C5, 0);
            }
            if (this.registerMode)
            {
                TextRenderer.drawLabel(graphics, "Nhập lại", this.marginX + 10, this.confirmField.y - 2, 0x9C440D, 0xFDE8C5, 0);
                TextRenderer.drawLabel(graphics, "Mật khẩu", this.marginX + 10, this.confirmField.y + 11, 0x9C440D, 0xFDE8C5, 0);
            }
        }
        else
        {
            TextRenderer.drawLabel(graphics, "TK:", this.marginX + 5, this.accountField.y + 4, 0x9C440D, 0xFDE8C5, 0);
            if (!this.forgotMode)
            {
                TextRenderer.drawLabel(graphics, "MK:", this.marginX + 5, this.passwordField.y + 4, 0x9C440D, 0xFDE8C5, 0);
            }
            if (this.registerMode)
            {
                TextRenderer.drawLabel(graphics, "NL", this.marginX + 5, this.confirmField.y - 3, 0x9C440D, 0xFDE8C5, 0);
                TextRenderer.drawLabel(graphics, "MK", this.marginX + 5, this.confirmField.y + 11, 0x9C440D, 0xFDE8C5, 0);
            }
        }
        if (!this.registerMode && !this.forgotMode)
        {
            // Source y picks the sprite frame: 0 unselected, 12 selected, 24 the check mark drawn
            // on top. The checkbox sits on the confirm row, which is only drawn in register mode.
            graphics.drawRegion(Resources.instance.checkboxes, 0, (this.selection == 2) ? 12 : 0, 12, 12, 0, this.marginX + 10 + align, this.confirmField.y + 11, Graphics.TOP | Graphics.LEFT);
            if (this.rememberMe)
            {
                graphics.drawRegion(Resources.instance.checkboxes, 0, 24, 12, 12, 0, this.marginX + 10 + align, this.confirmField.y + 11, Graphics.TOP | Graphics.LEFT);
            }
            TextRenderer.drawLabel(graphics, "Nhớ thông tin", (this.marginX + 30) + align, this.confirmField.y + 10, 0x9C440D, 0xFDE8C5, Graphics.LEFT);
        }
        String version = SelriVoMidlet.version;
        int versionWidth = TextRenderer.font.stringWidth(version);
        TextRenderer.drawLabel(graphics, version, (GameCanvas.screenWidth - versionWidth) + 20, 2, 0xFFFF00, 0, Graphics.TOP | Graphics.RIGHT);
    }

    public final void handleInput()
    {
        if (GameCanvas.pointerUp)
        {
            // The tap box starts at halfHeight + 31, one px under the checkbox drawn at
            // confirmField.y + 11. The first tap selects the row and a second tap toggles it.
            if (GameCanvas.isPointerInside(this.marginX + 10, GameCanvas.halfHeight + 31, 93, 12))
            {
                if (!this.registerMode && this.selection == 2)
                {
                    this.rememberCommand.action.execute();
                }
                else
                {
                    this.selection = 2;
                }
            }
            else if (GameCanvas.isPointerInside(this.accountField.x, this.accountField.y, this.accountField.width, this.accountField.height))
            {
                this.centerCommand = this.accountField.command;
            }
            else if (GameCanvas.isPointerInside(this.passwordField.x, this.passwordField.y, this.passwordField.width, this.passwordField.height))
            {
                this.centerCommand = this.passwordField.command;
            }
            else if (GameCanvas.isPointerInside(this.confirmField.x, this.confirmField.y, this.confirmField.width, this.confirmField.height))
            {
                this.centerCommand = this.confirmField.command;
            }
        }
        // Keys 2 and 8 move the selection up and down through rows 0 to 2, wrapping at both ends.
        if (GameCanvas.actionPressed[2])
        {
            this.selection--;
            if (this.selection < 0)
            {
                this.selection = 2;
            }
        }
        else if (GameCanvas.actionPressed[8])
        {
            this.selection++;
            if (this.selection > 2)
            {
                this.selection = 0;
            }
        }
        if ((GameCanvas.actionPressed[2]) || (GameCanvas.actionPressed[8]))
        {
            // Consumes the key so super.handleInput does not act on it as well.
            GameCanvas.clearActions();
            if (this.selection == 1)
            {
                this.accountField.active = false;
                this.passwordField.active = true;
                this.confirmField.active = false;
                this.centerCommand = this.passwordField.command;
            }
            else if (this.selection == 0)
            {
                this.accountField.active = true;
                this.passwordField.active = false;
                this.confirmField.active = false;
                this.centerCommand = this.accountField.command;
            }
            else
            {
                // In login mode row 2 leaves every field inactive, so onKey sends typing nowhere
                // while the checkbox is focused.
                this.accountField.active = false;
                this.passwordField.active = false;
                if (this.registerMode)
                {
                    this.confirmField.active = true;
                    this.centerCommand = this.confirmField.command;
                }
            }
        }
        super.handleInput();
    }

    public final void onKey(int key)
    {
        // Only the first active field gets the key. The confirm field counts only in register
        // mode.
        if (this.accountField.active)
        {
            this.accountField.handleKey(key);
        }
        else if (this.passwordField.active)
        {
            this.passwordField.handleKey(key);
        }
        else if (this.registerMode && this.confirmField.active)
        {
            this.confirmField.handleKey(key);
        }
        super.onKey(key);
    }

    /**
     * Ends the session after logout: the connection is dropped and the login form comes back.
     */
    public final void stop()
    {
        ServerConnection.getInstance().connected = false;
        GameCanvas.currentScene = this;
    }

    /**
     * Called at the end of LoginAction and RegisterAction.
     */
    public static void resetLoginFields() {}

    // Fetch the server list from the directory server
    static void fetchServerList()
    {
        try
        {
            // Reads the server list: the client writes the int 1, then reads a count and, for each
            // entry, a caption, a host and an int stored as id and later used as the port. A count
            // of zero or less leaves the list empty.
            GameCanvas.showInfo("Thế Giới Game Di Động \n www.gamezone.example ");
            SocketConnection conn = (SocketConnection) Connector.open(SelriVoMidlet.serverListUrl);
            DataOutputStream out = null;
            DataInputStream in = null;
            try
            {
                out = conn.openDataOutputStream();
                out.writeInt(1);
                out.flush();
                in = conn.openDataInputStream();
                int count = in.readInt();
                if (GameData.getInstance().friends == null)
                {
                    GameData.getInstance().friends = new Vector();
                }
                // Existing entries are replaced rather than appended to, then the list is saved
                // through GameData.
                GameData.getInstance().friends.removeAllElements();
                ServerEntry si = null;
                for (int i = 0; i < count; i++)
                {
                    si = new ServerEntry();
                    si.caption = in.readUTF();
                    si.host = in.readUTF();
                    si.id = in.readInt();
                    GameData.getInstance().friends.addElement(si);
                }
                GameData.getInstance().save();
                GameCanvas.closeDialog();
            }
            finally
            {
                if (in != null)
                {
                    in.close();
                }
                conn.close();
                if (out != null)
                {
                    out.close();
                }
            }
        }
        catch (IOException e)
        {
            // Any IOException leaves unchecked, so callers need not declare it.
            throw rethrow(e);
        }
    }

    static void requestForgotPassword(LoginScreen screen)
    {
        // Only the account name is required here, because the password field is not drawn in
        // forgot mode.
        if (screen.accountField.getText().equals(""))
        {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }
        ServerConnection.getInstance().connect(SelriVoMidlet.serverHost, SelriVoMidlet.serverPort);
        Navigator.getInstance().forgotPassword(SelriVoMidlet.providerId, screen.accountField.getText(), SelriVoMidlet.referralCode);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the throw;
        // writing throw rethrow(e) also tells it the method ends there.
        throw (T) thrown;
    }
}
