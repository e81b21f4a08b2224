/*
 * Registration form collecting name, gender, age and city. Kirim packs them into
 * midlet.pendingMessage.text as space-separated fields, switches the midlet to register mode and
 * starts a session; Tutup returns to returnTo. refresh resets every field to its default before
 * the form is reused.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public class RegisterForm extends BaseForm implements CommandListener {
  private Command sendCommand = new Command("Kirim", Command.SCREEN, 1);
  private Command closeCommand = new Command("Tutup", Command.BACK, 2);
  private LadaMidlet midlet;
  private FilterField nameField;
  private FilterField ageField;
  private ItemArray cityChoice;
  private ItemArray genderChoice;

  public String returnTo;

  public RegisterForm(LadaMidlet midlet, String returnTo) {
    super("Daftar baru", Theme.formStyle);
    this.midlet = midlet;
    this.returnTo = returnTo;
    setCommandListener(this);
    addCommand(sendCommand);
    addCommand(closeCommand);

    nameField = new FilterField(null, "", 8, TextField.ANY, Theme.inputStyle);
    nameField.setText("");
    ageField = new FilterField(null, "25", 2, TextField.NUMERIC, Theme.inputStyle);
    ageField.setText("25");

    buildGenderChoice();
    buildCityChoice();

    addLabel("Masukkan Nama:", Theme.labelStyle);
    addItem(nameField);
    addItem(genderChoice);
    addLabel("Masukkan Umur:", Theme.labelStyle);
    addItem(ageField);
    addItem(cityChoice);
  }

  /**
   * The city popup lists CityList.cities in order, so a popup index maps straight back into that
   * array in commandAction.
   */
  private void buildCityChoice() {
    cityChoice = new ItemArray("Pilih Kota:", Choice.POPUP, Theme.choiceItemStyle);
    for (int n=0; n<CityList.cities.length; n++) {
      cityChoice.append(CityList.cities[n], null, Theme.choiceItemStyle);
    }
  }

  private void buildGenderChoice() {
    // Icons are paired crosswise: Pria gets genderIcons[1] and Wanita genderIcons[0].
    Image[] genderImages = {LadaMidlet.genderIcons[1], LadaMidlet.genderIcons[0]};
    String[] genderSelections = {"Pria", "Wanita"};
    genderChoice = new ItemArray("Jenis Kelamin:", Choice.EXCLUSIVE, Theme.choiceStyle);
    for (int n=0; n<genderSelections.length; n++) {
      genderChoice.append(genderSelections[n], genderImages[n], Theme.choiceItemStyle);
    }
  }

 public void applyAttributes(Style style) {
    applyStyle(style);
 }

  public void refresh() {
    if (ScreenConfig.screenWidth <=128) {

        applyAttributes(Theme.smallScreenStyle);
    }
     else {
    if (ScreenConfig.screenWidth >=240) {
        applyAttributes(Theme.largeScreenStyle);
    }
    }

    nameField.setText("");
    ageField.setText("25");
    genderChoice.setSelected(0, true);
    // Defaults: empty name, age 25, Pria, and city index 10, which needs CityList.cities to hold
    // at least 11 entries.
    cityChoice.setSelected(10, true);
  }

  public void commandAction(Command command, Displayable displayable) {
    if (command == sendCommand) {
      // Both inputs are trimmed, so a name or age of only spaces counts as empty and triggers the
      // alert.
      String userName = nameField.getText().trim();
      String age      = ageField.getText().trim();
      String userGender;
      String userCity;

      if (userName.length() > 0 && age.length() > 0) {
        userCity = CityList.cities[cityChoice.getSelectedIndex()];
        // Gender code is "p" for choice 0 (Pria) and "w" otherwise.
        userGender = "w";
        if (genderChoice.getSelectedIndex() == 0) {
          userGender = "p";
        }
        // E.g. name "abc", Pria and age 25 give "abc p 25 " followed by the chosen city name.
        midlet.pendingMessage.text = userName + " " + userGender + " " + age + " " + userCity;
        // kick off the login
        midlet.setRegisterMode(true);
        midlet.startSession();
      } else {
        midlet.showAlert(this.getTitle(), AlertType.ERROR, "Nama dan umur tidak boleh kosong.");
      }
    } else if (command == closeCommand) {
      midlet.showScreen(returnTo);
    } 
  }
}
