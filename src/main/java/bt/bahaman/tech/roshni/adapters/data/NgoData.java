/*
 * Read-only record of one NGO entry: the constructor sets all eight fields, and only getters
 * follow.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class NgoData {
    private String id, name, job_Profile, department, contact, address, email, image_path;

    /**
     * NgoFrag fills job_Profile from Contact_Person, department from Specialization and contact
     * from Office_PhoneNumber, and passes null for any of the last six values its response lacks.
     * id and name are never null when NgoFrag builds the record.
     */
    public NgoData(String id, String name, String job_Profile, String department, String contact,
                   String address, String email, String image_path) {
        this.id = id;
        this.name = name;
        this.job_Profile = job_Profile;
        this.department = department;
        this.contact = contact;
        this.address = address;
        this.email = email;
        this.image_path = image_path;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getJob_Profile() {
        return job_Profile;
    }

    public String getDepartment() {
        return department;
    }

    public String getContact() {
        return contact;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getImage_path() {
        return image_path;
    }
}
