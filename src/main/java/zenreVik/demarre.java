/*
 * Swing start window offering the base operations. main builds the object, whose constructor lays
 * out a separate fixed-size JFrame kept in frmEvalwriter, and shows that frame; the demarre frame
 * itself is never made visible. Each button hands off to another class: export fetches the base
 * and passes it to exportBaseToExcel, import runs lecture.lect, the Excel update runs
 * ReadExcelExample.lecture, and the last button opens a web page in the browser. Closing the
 * window disposes it.
 */
package zenreVik;

import java.awt.Desktop;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class demarre extends JFrame{

	private static final long serialVersionUID = 1L;
	/**
	 * The frame actually displayed; main reads it directly, so initialize must have set it before
	 * main calls setVisible.
	 */
	private JFrame frmEvalwriter;
	
	JButton btnCreate;
	JButton actCharge;

	
	/**
	 * Any exception thrown while building the window is printed and no window appears.
	 */
	public static void main(String[] args) {
		try {
					demarre window = new demarre();
					window.frmEvalwriter.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
		
	}

	public demarre() {
		
		initialize();
		
	}

	
	private void initialize() {
		frmEvalwriter = new JFrame();
		frmEvalwriter.setResizable(false);
		frmEvalwriter.setTitle("Gestion des inscriptions et des groupes - langues - informatique - stage - rentrée");
		frmEvalwriter.setBounds(100, 100, 602, 488);
		
		// Centres the frame in the usable screen area: with 1920x1040 available,
		// x=(1920-602)/2=659 and y=(1040-488)/2=276.
		int screenWidth = (int) GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getWidth();
    	int screenHeight = (int) GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getHeight();
			           
    	frmEvalwriter.setLocation((screenWidth - frmEvalwriter.getWidth()) / 2, (screenHeight - frmEvalwriter.getHeight()) / 2);

		frmEvalwriter.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			
		// With a null layout, each component below needs explicit setBounds or it keeps zero size.
		frmEvalwriter.getContentPane().setLayout(null);
		
		// création du classeur à partir de la base
		btnCreate = new JButton("Exporter base dans classeur MS Excel");
		// Icons are looked up on the classpath under /resources, so those images must be packaged
		// with the classes.
		btnCreate.setIcon(new ImageIcon(demarre.class.getResource("/resources/exportInscriptionToBase.png")));
		btnCreate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The base is fetched again on each click rather than kept in a field.
				noeud nBase = recupeBases.recupeLaBase();
				exportBaseToExcel.export(nBase);				
			}
		});
		btnCreate.setHorizontalAlignment(SwingConstants.LEFT);
		btnCreate.setFont(new Font("Arial", Font.BOLD, 16));
		// All buttons share x=10 and width 566 and are stacked by y under their section labels:
		// import at 109, export at 211, Excel update at 313, browser link at 375.
		btnCreate.setBounds(10, 211, 566, 60);
		
		frmEvalwriter.getContentPane().add(btnCreate);

		// Chargement des inscriptions
		actCharge = new JButton("Importer des inscriptions depuis CSV (UTF-8, point-virgule)");
		actCharge.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lecture.lect(); 
			}
		});
		actCharge.setHorizontalAlignment(SwingConstants.LEFT);
		actCharge.setIcon(new ImageIcon(demarre.class.getResource("/resources/importInscriptionToBase.png")));
		actCharge.setBackground(SystemColor.inactiveCaption);
		actCharge.setFont(new Font("Arial", Font.BOLD, 16));
		actCharge.setBounds(10, 109, 566, 60);
		frmEvalwriter.getContentPane().add(actCharge);
		
		JLabel lblAccueil = new JLabel();
		lblAccueil.setIcon(new ImageIcon(demarre.class.getResource("/resources/accueil.png")));
		lblAccueil.setHorizontalAlignment(SwingConstants.LEFT);
		lblAccueil.setFont(new Font("Pacifico", Font.PLAIN, 26));
		lblAccueil.setBounds(10, 14, 571, 60);
		frmEvalwriter.getContentPane().add(lblAccueil);
		
		JButton btnMiseAJour = new JButton("Mise à jour de la base depuis classeur MS Excel");
		btnMiseAJour.setIcon(new ImageIcon(demarre.class.getResource("/resources/majInscriptionToBase.png")));
		btnMiseAJour.setHorizontalAlignment(SwingConstants.LEFT);
		btnMiseAJour.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Reads base.xlsx from the working directory and rewrites base.xml; without a
				// prior export the file is missing, the error is printed, and the base is still
				// saved as loaded.
				ReadExcelExample.lecture();
			}
		});
		btnMiseAJour.setFont(new Font("Arial", Font.BOLD, 16));
		btnMiseAJour.setBounds(10, 313, 566, 60);
		frmEvalwriter.getContentPane().add(btnMiseAJour);
		
		JButton btnTutoriels = new JButton("Mise à jour de la base depuis le gestionnaire");
		btnTutoriels.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                            try {
                                String url = "https://tutoriels.example/chaine";
                                // Opens the system browser on a fixed page; an IOException only
                                // prints its message, and the console line after the try is
                                // printed in both cases.
                                Desktop.getDesktop().browse(URI.create(url));
                            } catch (IOException e1) {
                                System.out.println(e1.getMessage());
                            }
				System.out.println("Affiche les tutoriels.");
			}
		});
		btnTutoriels.setHorizontalAlignment(SwingConstants.LEFT);
		btnTutoriels.setFont(new Font("Arial", Font.BOLD, 16));
		btnTutoriels.setBounds(10, 375, 566, 60);
		frmEvalwriter.getContentPane().add(btnTutoriels);
		
		JLabel lblInscriptions = new JLabel("Inscriptions des étudiants depuis un fichier");
		lblInscriptions.setFont(new Font("Arial", Font.BOLD, 14));
		lblInscriptions.setBounds(10, 77, 385, 30);
		frmEvalwriter.getContentPane().add(lblInscriptions);
		
		JLabel lblExporter = new JLabel("Exporter la base");
		lblExporter.setFont(new Font("Arial", Font.BOLD, 14));
		lblExporter.setBounds(10, 180, 347, 30);
		frmEvalwriter.getContentPane().add(lblExporter);
		
		JLabel lblMiseAJour = new JLabel("Mise à jour de la base");
		lblMiseAJour.setFont(new Font("Arial", Font.BOLD, 14));
		lblMiseAJour.setBounds(10, 283, 347, 30);
		frmEvalwriter.getContentPane().add(lblMiseAJour);
	}
	
	

}
