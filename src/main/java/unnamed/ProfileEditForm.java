/*
 * Edits one profile field at a time (password, gender, age or city) on one reusable form.
 * showEditor() stores the mode, clears the form and adds the matching inputs. Those inputs are
 * built once in the constructor and keep their state between calls. commandAction() then reads the
 * mode, checks the input and hands the new value to the midlet before showing the profile canvas.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public class ProfileEditForm extends BaseForm implements CommandListener
{
	private Command okCommand;
	private Command cancelCommand;
	private FilterField passwordField;
	private FilterField confirmField;
	private FilterField ageField;
	private ItemArray cityGroup;
	private ItemArray genderGroup;
	/**
	 * Holds the numeric char codes 0 to 3, not the digits '0' to '3'. It starts as 0, so OK
	 * pressed before any showEditor() call takes the password path.
	 */
	private char mode;
	private String userName;
	private LadaMidlet midlet;

	public ProfileEditForm(LadaMidlet midlet, String userName)
	{
		super("Ganti Profileku", Theme.profileFormStyle);

		okCommand = new Command("OK", Command.OK, 1);
		cancelCommand = new Command("Batal", Command.BACK, 2);
		this.midlet = midlet;
		this.userName = userName;

		this.setCommandListener(this);
		this.addCommand(okCommand);
		this.addCommand(cancelCommand);

		this.passwordField = new FilterField(null, "", 20,
				TextField.PASSWORD, Theme.inputStyle);
		this.confirmField = new FilterField(null, "", 20,
				TextField.PASSWORD, Theme.inputStyle);
		// The age input is numeric and at most two characters long.
		this.ageField = new FilterField(null, "", 2,
				TextField.NUMERIC, Theme.inputStyle);

		this.passwordField.setText("");
		this.confirmField.setText("");
		this.ageField.setText("25");

		initCityGroup();
		initGenderGroup();
		// Screens 128 px wide or less get the small style and 240 px or more the large one; widths
		// in between keep the form's own style.
		if(ScreenConfig.screenWidth <= 128) applyAttributes(Theme.smallScreenStyle);
		else if(ScreenConfig.screenWidth >= 240) applyAttributes(Theme.largeScreenStyle);
	}

	public void applyAttributes(Style attributes)
	{
		this.applyStyle(attributes);
	}

	/** Shows the editor for one profile field: 0 password, 1 gender, 2 age, 3 city. */
	public void showEditor(char mode, String title, String content)
	{
		this.mode = mode;
		// Emptying the form first means only the inputs for the new mode are shown.
		clearItems();

		if(this.mode == 0)
		{
			this.passwordField.setText(content);
			this.confirmField.setText(content);
			this.addLabel("Masukkan Password Baru:", Theme.labelStyle);
			this.addItem(this.passwordField);
			this.addLabel("Confirm Password Baru:", Theme.labelStyle);
			this.addItem(this.confirmField);
		}
		else if(this.mode == 1)
		{
			// Only an exact "Pria" selects index 0; any other value, including "pria", selects
			// "Wanita". content must not be null, since compareTo(null) throws.
			if("Pria".compareTo(content) == 0) this.genderGroup.setSelected(0, true);
			else  this.genderGroup.setSelected(1, true);

			this.addItem(this.genderGroup);
		}
		else if(this.mode == 2)
		{
			this.ageField.setText(content);
			this.addLabel("Masukkan Umur:", Theme.labelStyle);
			this.addItem(this.ageField);
		}
		else if(this.mode == 3)
		{
			// Index 0 is the fallback when no city matches. The loop then selects the first match
			// ignoring case, so content in any letter case finds its city.
			this.cityGroup.setSelected(0, true);
			for( int i=0; i < CityList.cities.length; i++)
			{
				if(CityList.cities[i].toLowerCase().compareTo(content.toLowerCase()) == 0)
				{
					this.cityGroup.setSelected(i, true);
					break;
				}
			}
			this.addItem(this.cityGroup);
		}

		this.setTitle(title);
	}

	private void initCityGroup()
	{
		this.cityGroup = new ItemArray("Pilih Kota:", ChoiceGroup.POPUP, Theme.choiceStyle);
		// Entries are appended in CityList order, so a selected index is also an index into
		// CityList.cities when saving.
		for(int index = 0; index < CityList.cities.length; index++)
			this.cityGroup.append(CityList.cities[index], null, Theme.choiceItemStyle);
	}

	private void initGenderGroup()
	{
		// Icons are paired in reverse index order: genderIcons[1] goes with "Pria" and genderIcons[0] with
		// "Wanita".
		Image[] images = new Image[] { app.LadaMidlet.genderIcons[1], app.LadaMidlet.genderIcons[0] };
		String[] genders = new String[] { "Pria", "Wanita" };

		this.genderGroup = new ItemArray("Jenis Kelamin:", ChoiceGroup.EXCLUSIVE, Theme.choiceStyle);

		for(int index = 0; index < genders.length; index++)
			this.genderGroup.append(genders[index], images[index], Theme.choiceItemStyle);
	}


	public void commandAction(Command command, Displayable d)
	{
		// OK acts on the field chosen by the last showEditor(). The cancel command instead reopens
		// the profile submenu for the current account and changes nothing.
		if(command == this.okCommand)
		{
			if(this.mode == 0)
			{
				String password = this.passwordField.getText();
				String confirmPassword = this.confirmField.getText();
				// Case counts, so "Abc" and "abc" do not match.
				if(password.length() <= 0 || confirmPassword.length() <= 0 || password.compareTo(confirmPassword) != 0)
				{
					this.midlet.showAlert(this.getTitle(), AlertType.ERROR, "Password dan confirm password harus sama dan tidak boleh kosong.");
				}
				else
				{
					// The midlet is told first, then the stored account copy is updated and saved
					// before the profile canvas is shown.
					this.midlet.changePassword(password);

					midlet.account.password = password;
					midlet.account.save();
					midlet.showScreen("m_profileCanvas");
				}
			}
			else if(this.mode == 1)
			{
				String sex = "w";
				System.out.println(" selected " + genderGroup.getSelectedIndex());
				// Index 0 is "Pria" and sends "p"; any other index sends "w".
				if(genderGroup.getSelectedIndex() == 0) sex = "p";
				System.out.println(" selected " + sex);
				this.midlet.changeGender(sex);
				this.midlet.showScreen("m_profileCanvas");
			}
			else if(this.mode == 2)
			{
				String age = this.ageField.getText();

				// Only emptiness is checked here, since the field itself limits input to two
				// numeric characters.
				if(age.length() <= 0)
				{
					this.midlet.showAlert(this.getTitle(), AlertType.ERROR, "Umur tidak boleh kosong.");
				}
				else
				{
					this.midlet.changeAge(age);
					this.midlet.showScreen("m_profileCanvas");
				}
			}
			else if(this.mode == 3)
			{
				// The selected index maps straight into CityList because the group was filled in
				// that order.
				String city = CityList.cities[this.cityGroup.getSelectedIndex()];
				this.midlet.changeCity(city);
				this.midlet.showScreen("m_profileCanvas");

				System.out.println("try to change city ====>");
			}
		}
		else if(command == this.cancelCommand)
			midlet.openProfile("m_subMenuList", "Profileku", midlet.account.userName);
	}

	protected void paintContent(Graphics g)
	{
		super.paintContent(g);

		// Taller screens get a 35 px band ending 5 px above the bottom; for example, height 320
		// fills y 280 to 314. Shorter screens get a 25 px band flush with the bottom.
		if(ScreenConfig.screenHeight > 210)
		{
			g.setColor(0xffffff);
			g.fillRect(0, ScreenConfig.screenHeight - 40, ScreenConfig.screenWidth, 35);
			g.setColor(0x72bb);
			g.fillRect(0, ScreenConfig.screenHeight - 40, ScreenConfig.screenWidth, 35);
		}
		else
		{
			g.setColor(0xffffff);
			g.fillRect(0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);
			g.setColor(0x72bb);
			g.fillRect(0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);

		}
	}
}
