import java.io.File;

import javax.swing.JFrame;
import javax.swing.UIManager;

import app.binding.BindingGroup;
import app.binding.BooleanOption;
import app.binding.ClassCache;
import app.binding.Context;
import app.binding.Defaults;
import app.binding.IconOwner;
import app.binding.IntegerOptions;
import app.binding.ItemModel;
import app.binding.ObjectOption;
import app.binding.UrlIconOption;
import app.binding.dO;

public class Example {
    public static void main(String[] args) {
        showOptionTable();
    }

    /**
     * The option table: two groups; "count" is enabled only while "counting" is on.
     */
    static void showOptionTable() {
        ItemModel model = new ItemModel();
        Defaults counting = new Defaults("Counting");
        BooleanOption on = new BooleanOption("counting", true);
        on.put(Context.DESCRIPTION, "Turns <b>counting</b> on and off.");
        ObjectOption count = new ObjectOption("count", Integer.valueOf(3));
        count.put(IntegerOptions.MAXIMUM, Integer.valueOf(10));
        counting.add(on);
        counting.add(count);
        counting.add(new ObjectOption("ratio", Double.valueOf(0.5)));
        Defaults files = new Defaults("Files");
        ObjectOption file = new ObjectOption("file", System.getProperty("java.io.tmpdir"));
        file.setObjectClass(File.class);
        IconOwner icons = new IconOwner();
        icons.apply(new dO(UIManager.getIcon("OptionPane.informationIcon"), null));
        icons.apply(new dO(UIManager.getIcon("OptionPane.warningIcon"), null));
        files.add(file);
        files.add(new UrlIconOption("icon", icons, null));
        model.addRow(counting);
        model.addRow(files);
        BindingGroup bindings = new BindingGroup(model);
        bindings.bind(bindings.createValue("counting", Boolean.TRUE), model.getContext("count"));

        JFrame frame = new JFrame("Options");
        frame.getContentPane().add(new ClassCache().createTableEditor(model));
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setSize(360, 320);
        frame.setVisible(true);
    }
}
