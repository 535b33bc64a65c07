/*
 * Mutable value holder for one record of mostly String fields plus a single int, with no logic
 * beyond storing and returning values. Some fields are public and also have accessors, so a direct
 * assignment and a setter reach the same storage. Six fields have two setters whose names differ
 * only in letter case: comp, no_follow, partylogo, indivisualvote, parliamentConstituency and
 * statepolicy. Each pair writes the same field. Nothing is checked or defaulted, so any field
 * never set reads as null, or as 0 for totalNo_Of_P.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class StatePolData {
/**
 * Private fields are reachable only through the accessors below; apprication, sugg, comp, event
 * and statepolicy each have a getter and at least one setter.
 */
private String apprication;
private String sugg;
private String comp;
    private String event;
    private String statepolicy;


/**
 * Public fields, so code can read or assign them directly or through getId, setName and the rest;
 * both routes touch the same variable.
 */
public String id,name,party,wardName,wardNo,imageUrl;
private String followStatus;
private String followerName;
private String no_follow;
private String pin;
private String noOfVote;
private String wining_status;
private String state;
private String city;
private String pollStatus;
/**
 * The only primitive field, so before setTotalNo_Of_P is called it reads 0 rather than null.
 */
private int totalNo_Of_P;
private String partylogo;
private String indivisualvote;
private String totalvote;
private String hashKey;
private String pollExp;
    private String status_State_Cm;
    private String status_Country_Pm;
    private String status_activated;
private String MIN_Profile;
private String emptyState;


    private String parliamentConstituency;
/**
 * Public like id and name; the ten-argument constructor fills all four, but its parameter order
 * places email before consAssembly and address, unlike this declaration.
 */
public String education,consAssembly,address,email;
public String asset;
public String designation;

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    /**
     * Public and also exposed through getCriminal_case and setCriminal_case.
     */
    public String criminal_case;

    public String getCriminal_case() {
        return criminal_case;
    }

    public void setCriminal_case(String criminal_case) {
        this.criminal_case = criminal_case;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getFollowStatus() {
    return followStatus;
}

public void setFollowerName(String followerName) {
    this.followerName = followerName;
}
 /**
  * Public with no getter or setter; only the two-argument constructor or a direct assignment gives
  * it a value.
  */
 public String isocode;

/**
 * Package-private, so only classes in this package can call it; it copies ten Strings in the order
 * ID, name, party, wardName, wardNo, imageUrl, education, email, consAssembly, address. Because
 * all of them are String, swapping email and consAssembly at a call site still compiles. Every
 * other field, isocode included, stays null, and totalNo_Of_P stays 0.
 */
StatePolData(String ID, String name, String party, String wardName, String wardNo, String imageUrl, String education, String email, String consAssembly, String address){
    this.id=ID;
    this.name=name;
    this.party=party;
    this.wardName=wardName;
    this.wardNo=wardNo;
    this.imageUrl=imageUrl;
    this.education=education;
    this.email=email;
    this.consAssembly=consAssembly;
    this.address=address;
}


/**
 * Leaves every field at its default; callers fill the record through setters or the public fields.
 */
public StatePolData(){

}
/**
 * Sets only name and isocode; every other field keeps its default.
 */
public StatePolData(String name,String isocode)
{
    this.name=name;
    this.isocode=isocode;

}

    public String getId() {
    return id;
}

public void setId(String id) {
    this.id = id;
}

public String getName() {
    return name;
}

public void setName(String name) {
    this.name = name;
}

public String getParty() {
    return party;
}

public void setParty(String party) {
    this.party = party;
}

public String getWardName() {
    return wardName;
}

public void setWardName(String wardName) {
    this.wardName = wardName;
}

public String getWardNo() {
    return wardNo;
}

public void setWardNo(String wardNo) {
    this.wardNo = wardNo;
}

public String getEducation() {
    return education;
}

public void setEducation(String education) {
    this.education = education;
}

public String getEmail() {
    return email;
}

public void setEmail(String email) {
    this.email = email;
}

public String getConsAssembly() {
    return consAssembly;
}

public void setConsAssembly(String consAssembly) {
    this.consAssembly = consAssembly;
}

public String getAddress() {
    return address;
}

public void setAddress(String address) {
    this.address = address;
}

public String getImageUrl() {
    return imageUrl;
}

public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
}

public String getFollowerName() {
    return followerName;
}

public void setFollowStatus(String followStatus) {
    this.followStatus = followStatus;
}

public void setApprication(String apprication) {
    this.apprication = apprication;
}
    public String getApprication() {
        return apprication;
    }
    public void setSugg(String sugg) {
        this.sugg = sugg;
    }
    public String getSugg() {
        return sugg;
    }
    /**
     * Same effect as setComp below: both assign comp, so callers may use either spelling.
     */
    public void setcomp(String comp) {
        this.comp = comp;
    }
    public String getComp() {
        return comp;
    }
    public void setComp(String comp) {
        this.comp = comp;
    }
    public void setEvent(String event) {
        this.event = event;
    }
    public String getEvent() {
        return event;
    }
/**
 * Same effect as setNo_follow: both assign no_follow.
 */
public void setno_follow(String no_follow) {
    this.no_follow = no_follow;
}
public String getNo_follow() {
    return no_follow;
}
    public void setNo_follow(String no_follow) {
        this.no_follow = no_follow;
    }
public void setMIN_Profile(String MIN_Profile) {
    this.MIN_Profile = MIN_Profile;
}
public String getMIN_Profile() {
    return MIN_Profile;
}
    public void setPin(String pin) {
        this.pin = pin;
    }
public String getPin() {
    return pin;
}

    public void setNoOfVote(String noOfVote) {
        this.noOfVote = noOfVote;
    }
    public String getNoOfVote() {
        return noOfVote;
    }
    public void setWining_status(String wining_status) {
        this.wining_status = wining_status;
    }
    public String getWining_status() {
        return wining_status;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getState() {
        return state;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public String getCity() {
        return city;
    }
    public void setPollStatus(String pollStatus) {
        this.pollStatus = pollStatus;
    }
    public String getPollStatus() {
        return pollStatus;
    }
    /**
     * Takes an int, unlike the String setters, so callers holding text must parse it first.
     */
    public void setTotalNo_Of_P(int totalNo_Of_P) {
        this.totalNo_Of_P = totalNo_Of_P;
    }
    public int getTotalNo_Of_P() {
        return totalNo_Of_P;
    }
    /**
     * Same effect as setPartylogo: both assign partylogo.
     */
    public void setpartylogo(String partylogo)
    {
        this.partylogo=partylogo;
    }
    public String getPartylogo()
    {
        return partylogo;
    }
    public void setPartylogo(String partylogo)
    {
        this.partylogo=partylogo;
    }
    /**
     * Same effect as setIndivisualvote: both assign indivisualvote.
     */
    public void setindivisualvote(String indivisualvote)
    {
        this.indivisualvote=indivisualvote;
    }
    public String getIndivisualvote()
    {
        return indivisualvote;
    }
    public void setIndivisualvote(String indivisualvote)
    {
        this.indivisualvote=indivisualvote;
    }
    /**
     * Same effect as setParliamentConstituency: both assign parliamentConstituency.
     */
    public void setparliamentConstituency(String parliamentConstituency)
    {
        this.parliamentConstituency=parliamentConstituency;
    }
    public String getParliamentConstituency()
    {
        return parliamentConstituency;
    }
    public void setParliamentConstituency(String parliamentConstituency)
    {
        this.parliamentConstituency=parliamentConstituency;
    }
    public String getTotalvote() {
        return totalvote;
    }
    public void setTotalvote(String totalvote) {
        this.totalvote = totalvote;
    }
    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }
public String getHashKey() {
    return hashKey;
}


    public void setPollExp(String pollExp) {
        this.pollExp = pollExp;
    }
    public String getPollExp() {
        return pollExp;
    }
    public void setStatus_State_Cm(String status_State_Cm) {
        this.status_State_Cm = status_State_Cm;
    }
    public String getStatus_State_Cm() {
        return status_State_Cm;
    }
    public void setStatus_activated(String status_activated) {
        this.status_activated = status_activated;
    }
    public String getStatus_activated() {
        return status_activated;
    }
    public void setStatus_Country_Pm(String status_Country_Pm) {
        this.status_Country_Pm = status_Country_Pm;
    }
    public String getStatus_Country_Pm() {
        return status_Country_Pm;
    }


    /**
     * Same effect as setStatepolicy: both assign statepolicy.
     */
    public void setstatepolicy(String statepolicy) {
        this.statepolicy = statepolicy;
    }
    public String getStatepolicy() {
        return statepolicy;
    }

    public void setStatepolicy(String statepolicy) {
        this.statepolicy = statepolicy;
    }


    public void setEmptyState(String emptyState) {
        this.emptyState = emptyState;
    }
    public String getEmptyState() {
        return emptyState;
    }

}
